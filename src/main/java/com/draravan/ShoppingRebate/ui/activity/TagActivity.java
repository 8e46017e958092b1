/*
 * Shows the names of a list of categories as tappable tags and returns the tag the user picks to
 * the screen that started it. The caller sends the categories and a type number in the Intent. The
 * type selects which result code goes back with the chosen tag. The fork button closes the screen
 * with no result.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.model.Category;
import com.draravan.ShoppingRebate.widget.TagGroup;

import java.util.ArrayList;
import java.util.List;

public class TagActivity extends BaseActivity implements TagGroup.OnTagClickListener {

    @BindView(R.id.tag)
    TagGroup tagView;

    /**
     * Supplied by the caller as the serializable "categorys" extra and read only while the tags
     * are set up.
     */
    private List<Category> categories;

    /**
     * Defaults to 1 when the caller does not pass "category_type"; any other value changes the
     * result code.
     */
    private int type;

    @Override
    protected void initViews() {
        setTitleGone();
        tagView.setOnTagClickListener(TagActivity.this);
        // The caller must supply "categorys", because the loop below goes over the list without
        // checking it for null.
        categories = (List<Category>) getIntent().getSerializableExtra("categorys");
        type = getIntent().getIntExtra("category_type", 1);
        List<String> name=new ArrayList<>();
        // The tag names keep the order of the categories; the listener later receives only the
        // name, not the Category object.
        for (Category category:categories) {
            name.add(category.getName());
        }
        tagView.setTags(name);


    }

    @Override
    public void onTagClick(String tag) {
        Intent intent = new Intent();
        intent.putExtra("tag", tag);
        // A type of 1 returns result code 1001, and any other type returns 1002. For example, type
        // 2 and the tag "Shoes" give result 1002 with the extra "tag" set to "Shoes".
        if (type==1){
            setResult(1001, intent);
        }else{
            setResult(1002, intent);
        }
        finish();

    }


    @OnClick({R.id.fork})
    public void click(View v) {
        // fork is the only bound id, so the switch has a single case.
        switch (v.getId()) {
            case R.id.fork:
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_tab;
    }
}
