/*
 * Lets the user pick a product store, type a keyword or choose a preset hot word or a past search,
 * and then opens SearchProductResultActivity with that keyword and the store type. initViews loads
 * the stores into two parallel lists and fills the hot-word grid. When the activity starts with a
 * searchKey extra, initViews also searches at once. Every search path saves the keyword as a
 * history row of type 3, and onResume reloads the newest ten such rows into the tag group, so
 * returning from the results shows the new entry. storeType is shared state: it is read from the
 * intent, changed by the popup and sent with each search.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.greendao.ProductStoreDao;
import com.draravan.ShoppingRebate.greendao.SearchHistoryDao;
import com.draravan.ShoppingRebate.model.db.ProductStore;
import com.draravan.ShoppingRebate.model.db.SearchHistory;
import com.draravan.ShoppingRebate.util.ShowTypeUtil;
import com.draravan.ShoppingRebate.util.SoftInputUtils;
import com.draravan.ShoppingRebate.widget.ClearEditTextView;
import com.draravan.ShoppingRebate.widget.TagGroup;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchProductActivity extends BaseActivity implements AdapterView.OnItemClickListener, TagGroup.OnTagClickListener {
    @BindView(R.id.et)
    ClearEditTextView editTextView;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.frame_search_type)
    View typeLayout;
    @BindView(R.id.layout_search_history)
    View searchLayout;
    @BindView(R.id.tag)
    TagGroup tagView;
    @BindView(R.id.grid)
    GridView gridView;

    /**
     * Holds the history rows last loaded for display; getHistorys refills it and the delete branch
     * empties it.
     */
    private List<SearchHistory> list = new ArrayList<>();
    /**
     * types and productStores are parallel: index i of types is the name of productStores entry i,
     * and showPop depends on that.
     */
    private List<String> types = new ArrayList<>();
    /**
     * Store code sent with every search; it is 0 if the intent has no storeType extra.
     */
    private int storeType;
    private SearchHistoryDao dao = App.daoSession.getSearchHistoryDao();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_product;
    }

    Resources resources;

    @Override
    protected void initViews() {
        setTitleGone();
        storeType = getIntent().getIntExtra("storeType", 0);
        resources = getResources();
        setSpinner();
        setGrid();
        tagView.setOnTagClickListener(this);
        // Runs after the views and lists are set up, so search can read the edit text and the
        // current storeType.
        AISearch();

    }

    private void AISearch() {

        // An empty or absent searchKey leaves the screen idle; otherwise the screen goes straight
        // to the results and saves the key to history.
        String keyword = getIntent().getStringExtra("searchKey");
        if (!TextUtils.isEmpty(keyword)) {
            editTextView.setText(keyword);
            search();
        }

    }

    private void setGrid() {
        // Splitting on the enumeration comma gives 15 hot words, which the grid shows in this
        // order.
        String[] data = "连衣裙、T恤、水果、零食、玩具、口红、纸巾、女包、手机壳、运动鞋、女鞋、卫衣、耳机、面膜、洗衣液".split("、");
        for (String s : data) {
            hots.add(s);
        }
        gridView.setAdapter(new CommonAdapter<String>(this, R.layout.item_product_hot, hots) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv, s);
            }
        });
        gridView.setOnItemClickListener(this);
    }

    private List<ProductStore> productStores = new ArrayList<>();

    private void setSpinner() {
        ProductStoreDao dao = App.daoSession.getProductStoreDao();
        List<ProductStore> productStores1 = dao.queryBuilder().list();
        if (productStores1 != null) {
            productStores.addAll(productStores1);
        }
        for (ProductStore store : productStores) {
            types.add(store.getName());
        }
        // Chooses the name shown for the current storeType; if no store has that code, tvType
        // keeps its layout text.
        List<ProductStore> stores = dao.queryBuilder().where(ProductStoreDao.Properties.Store.eq(storeType)).list();
        if (stores != null && stores.size() > 0) {
            tvType.setText(stores.get(0).getName());
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.tv_search, R.id.frame_search_type})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.frame_search_type:
                showPop();
                break;
            case R.id.iv_back:
                SoftInputUtils.closeSoftInput(this);
                onBackPressed();
                break;
            case R.id.iv_delete:
                // deleteByType already reloads and redraws an empty tag list, so clearing list
                // here only keeps it empty.
                deleteByType();
                list.clear();
                toast("清除成功");
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    private void search() {
        // The text is trimmed for the check, for saving and for sending, so "  dress " searches
        // for "dress"; whitespace-only input only shows a toast.
        if (TextUtils.isEmpty(editTextView.getText().toString().trim())) {
            toast("请输入搜索关键字");
            return;
        }
        SoftInputUtils.closeSoftInput(this);
        saveHistory(editTextView.getText().toString().trim());
        Intent intent = new Intent(SearchProductActivity.this, SearchProductResultActivity.class);
        intent.putExtra("searchKey", editTextView.getText().toString().trim());
        intent.putExtra("storeType", storeType);
        startActivity(intent);
    }

    private void saveHistory(String history) {
        if (!TextUtils.isEmpty(history)) {
            List<SearchHistory> searchHistories = dao.queryBuilder().where(SearchHistoryDao.Properties.History.eq(history), SearchHistoryDao.Properties.Type.eq(3)).list();
            // Duplicates are matched on the text and the type.
            if (searchHistories != null && searchHistories.size() > 0)
                return;
            SearchHistory searchHistory = new SearchHistory();
            // createDate drives the newest-first order used by getHistorys.
            searchHistory.setCreateDate(new Date());
            searchHistory.setType(3);
            searchHistory.setHistory(history);
            dao.insert(searchHistory);
        }
    }

    private void deleteByType() {
        // Removes only type 3 rows; rows of other types in the same table stay.
        List<SearchHistory> list = dao.queryBuilder().where(SearchHistoryDao.Properties.Type.eq(3)).list();
        if (list != null) {
            dao.deleteInTx(list);
        }
        setHistory();
    }

    private void getHistorys() {
        // Takes the newest ten type 3 rows, so with twelve saved the two oldest are not shown. A
        // null result keeps the previous list.
        List<SearchHistory> list1 = dao.queryBuilder().where(SearchHistoryDao.Properties.Type.eq(3)).orderDesc(SearchHistoryDao.Properties.CreateDate).offset(0).limit(10).list();
        if (list1 != null) {
            list.clear();
            list.addAll(list1);
        }
    }

    private void showPop() {
        ShowTypeUtil.show(this, typeLayout, types, new ShowTypeUtil.OnItemClickListener() {
            @Override
            public void click(int position) {
                tvType.setText(types.get(position));
                // The same index works in productStores because setSpinner filled both lists in
                // one order.
                storeType = productStores.get(position).getStore();

            }
        });
    }

    private List<String> hots = new ArrayList<>();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(SearchProductActivity.this, SearchProductResultActivity.class);
        intent.putExtra("searchKey", hots.get(position));
        intent.putExtra("storeType", storeType);
        startActivity(intent);
        // The hot word is saved after the results screen is started; the tags are refreshed when
        // onResume runs on return.
        saveHistory(hots.get(position));
    }

    private void setHistory() {
        getHistorys();
        // Copies the history text into an array in list order, newest first, for setTags.
        String[] his = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            his[i] = list.get(i).getHistory();
        }
        tagView.setTags(his);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setHistory();
    }

    @Override
    public void onTagClick(String tag) {

        Intent intent = new Intent(SearchProductActivity.this, SearchProductResultActivity.class);
        intent.putExtra("searchKey", tag);
        intent.putExtra("storeType", storeType);
        startActivity(intent);
        saveHistory(tag);

    }
}
