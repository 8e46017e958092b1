/*
 * Search entry screen for articles or videos. It loads hot keywords through the presenter into a
 * numbered list, and shows up to ten recent saved keywords of the current search type as tags. A
 * chosen keyword is sent to the article or video result screen. The search type comes from the
 * launching intent (default 1) and scopes every history query, insert and delete. Typed searches,
 * tag taps and hot-keyword taps all end in startSearch, which saves the keyword and starts the
 * result screen. The history tags are rebuilt on every resume, so keywords saved meanwhile appear
 * on return.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.greendao.SearchHistoryDao;
import com.draravan.ShoppingRebate.model.db.SearchHistory;
import com.draravan.ShoppingRebate.mvp.presenter.ArticlePresenter;
import com.draravan.ShoppingRebate.mvp.view.HotView;
import com.draravan.ShoppingRebate.net.response.HotResponse;
import com.draravan.ShoppingRebate.util.SoftInputUtils;
import com.draravan.ShoppingRebate.widget.ClearEditTextView;
import com.draravan.ShoppingRebate.widget.TagGroup;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchActicleActivity extends BaseActivity implements AdapterView.OnItemClickListener, TagGroup.OnTagClickListener, HotView {

    @BindView(R.id.tag)
    TagGroup tagView;
    @BindView(R.id.lv_hot_search)
    ListView listView;
    @BindView(R.id.layout_search_history)
            View searchLayout;
    @BindView(R.id.et)
    ClearEditTextView editTextView;

    private CommonAdapter<String> adapter;

    /**
     * Cache of the history rows last read by getHistorys; setHistory turns it into the tag texts.
     */
    private List<SearchHistory> list = new ArrayList<>();
    /**
     * Read while the field is initialised, so App.daoSession must already be non-null when this
     * activity is created.
     */
    private SearchHistoryDao dao = App.daoSession.getSearchHistoryDao();
    /**
     * Hot keywords backing the adapter; hotSuccess appends to it, and onItemClick reads the
     * keyword at the tapped row.
     */
    private List<String> hotList = new ArrayList<>();

    private ArticlePresenter presenter;

    private int searchType;//1-文章 其他-视频
    Resources resources;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_article;
    }

    @Override
    protected void initViews() {
        setTitleGone();
        // The view is attached before getHot is called, so the hot-keyword result can come back
        // through hotSuccess or hotError.
        presenter = new ArticlePresenter();
        presenter.setHotView(this);
        searchType = getIntent().getIntExtra("searchType", 1);

        resources = getResources();
        tagView.setOnTagClickListener(this);
        // The adapter is created before the request is made, so hotSuccess always has an adapter
        // to notify.
        setHot();
        presenter.getHot(searchType);
    }

    private void setHot() {
        //热门搜索
        adapter = new CommonAdapter<String>(this, R.layout.item_hot, hotList) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                TextView textView = holder.getView(R.id.tv_hot);
                // Rows are numbered from 1, so position 0 shows as "1." followed by the keyword;
                // the first three positions each get their own text colour.
                textView.setText((position + 1) + "." + item);
                switch (position) {
                    case 0:
                        textView.setTextColor(Color.parseColor("#B582DC"));
                        break;
                    case 1:
                        textView.setTextColor(Color.parseColor("#EB80A5"));
                        break;
                    case 2:
                        textView.setTextColor(Color.parseColor("#F5AE85"));
                        break;
                    default:
                        break;
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @OnClick({R.id.tv_search, R.id.iv_back, R.id.iv_delete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                search();
                break;
            case R.id.iv_back:
                SoftInputUtils.closeSoftInput(SearchActicleActivity.this);
                onBackPressed();
                break;
            case R.id.iv_delete:
                // deleteByType has already rebuilt the tags from the now-empty query; clearing the
                // cache afterwards only drops the rows still held in memory.
                deleteByType();
                list.clear();
                toast("清除成功");
                break;
        }
    }

    private void search() {
        // Whitespace-only input counts as empty, and the trimmed text is what gets checked, saved
        // and searched.
        if (TextUtils.isEmpty(editTextView.getText().toString().trim())) {
            toast("请输入搜索关键字");
            return;
        }
        SoftInputUtils.closeSoftInput(SearchActicleActivity.this);
        // startSearch saves the same keyword again; the duplicate check in saveHistory keeps that
        // from adding a second row.
        saveHistory(editTextView.getText().toString().trim());
        startSearch(editTextView.getText().toString().trim());
    }

    /**
     * 保存搜索记录
     *
     * @param s 搜索的关键字
     */
    private void saveHistory(String s) {
        // A keyword is stored once per search type. An existing row with the same text and type is
        // left as it is, so its create date, and with it its place among the recent entries, does
        // not move.
        if (!TextUtils.isEmpty(s)) {
            List<SearchHistory> list = dao.queryBuilder().where(SearchHistoryDao.Properties.History.eq(s)
                    , SearchHistoryDao.Properties.Type.eq(searchType)).list();
            if (list != null && list.size() > 0) {
                //不存储相同记录
            } else {
                SearchHistory history = new SearchHistory();
                history.setCreateDate(new Date());
                history.setType(searchType);
                history.setHistory(s);
                dao.insert(history);
            }
        }
    }

    /**
     * 根据type删除所有记录
     */
    private void deleteByType() {
        // Deletes every history row of the current type in one transaction, leaving rows of other
        // types untouched, then refreshes the tags.
        List<SearchHistory> list = dao.queryBuilder().where(SearchHistoryDao.Properties.Type.eq(searchType)).list();
        if (list != null) {
            dao.deleteInTx(list);
        }
        setHistory();
    }

    /**
     * 查询数据库获取历史记录
     */
    private void getHistorys() {
        // Newest first by create date, at most ten rows of the current type; the cache is replaced
        // only when the query returns a list.
        List<SearchHistory> list = dao.queryBuilder().where(SearchHistoryDao.Properties.Type.eq(searchType))
                .orderDesc(SearchHistoryDao.Properties.CreateDate).offset(0).limit(10).list();
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//点击热门搜索
        // position indexes hotList directly, which holds because the adapter is built on that same
        // list.
        startSearch(hotList.get(position));
    }

    /**
     * 设置历史搜索记录
     */
    private void setHistory() {
        getHistorys();
        // Keywords longer than ten characters are shown cut short: a 12-character keyword becomes
        // its first 10 characters followed by "..".
        String[] strings = new String[list.size()];
        for (int i=0;i<list.size();i++){
            String string = list.get(i).getHistory();
            if (string.length()>10){
                string = string.substring(0,10)+"..";
            }
            strings[i] = string;
        }
        tagView.setTags(strings);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding the tags on each resume picks up keywords saved while this screen was hidden,
        // including the one startSearch saved just before leaving.
        setHistory();
    }

    @Override
    public void onTagClick(String tag) {
        startSearch(tag);
    }

    private void startSearch(String key) {
        // The box is filled with the chosen keyword, so it shows the last search on return; the
        // result screen receives the keyword as the "searchKey" extra.
        editTextView.setText(key);
        saveHistory(key);
        Intent intent;
        if (searchType == 1) {
            intent = new Intent(SearchActicleActivity.this, SearchArticleResultActivity.class);
        } else {
            intent = new Intent(SearchActicleActivity.this, SearchVideoResultActivity.class);
        }
        intent.putExtra("searchKey", key);
        startActivity(intent);
    }

    @Override
    public void hotSuccess(HotResponse response) {
        // Only status 0 with a non-null keyword list is used, and anything else leaves the list as
        // it is. Keywords are appended to those already held rather than replacing them.
        if (response.getStatus() == 0 && response.getKeywordList() != null) {
            hotList.addAll(response.getKeywordList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hotError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }

}
