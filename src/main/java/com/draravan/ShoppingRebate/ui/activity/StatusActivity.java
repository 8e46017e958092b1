/*
 * A screen that shows a result or status message: two lines of text and an image, all taken from
 * the launching Intent. Pressing either of its two buttons closes the screen.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;

public class StatusActivity extends BaseActivity {


    @BindView(R.id.tv1_status)
    TextView tv1;
    @BindView(R.id.tv2_status)
    TextView tv2;

    @BindView(R.id.iv_status)
    ImageView imageView;

    private String text1;
    private String text2;
    private int ivResId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_status;
    }


    @Override
    protected void initViews() {
        // A missing "showTitle" extra counts as 0 and hides the title bar; any other value shows
        // the "status_title" text as the title.
        if (getIntent().getIntExtra("showTitle", 0) == 0) {
            setTitleGone();
        } else {
            String title = getIntent().getStringExtra("status_title");
            title(title);
        }


        text1 = getIntent().getStringExtra("status_text1");
        text2 = getIntent().getStringExtra("status_text2");

        // If the caller passes no "status_iv" resource, the launcher icon is shown.
        ivResId = getIntent().getIntExtra("status_iv", R.mipmap.ic_launcher);

        tv1.setText(text1);
        tv2.setText(text2);
        imageView.setImageResource(ivResId);
    }


    /**
     * Confirm and back do the same thing, so the method does not check which view was clicked.
     */
    @OnClick({R.id.confirm, R.id.bt_back})
    public void click(View v) {
        finish();

    }
}
