/*
 * Shows one notice's title, body and formatted date, read from a serializable extra in the
 * launching intent, filling the layout's three text views once when views are initialized.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.net.response.MessageResponse;
import com.draravan.ShoppingRebate.util.DateUtils;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.tv_content)
    TextView content;

    private MessageResponse.NoticeListBean notify;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initViews() {
        title(R.string.message_content);
        // The key must match the one the launcher puts, and the cast expects a NoticeListBean.
        notify = (MessageResponse.NoticeListBean) getIntent().getSerializableExtra("notify_detail");
        title.setText(notify.getTitle());
        content.setText(notify.getText());
        // The raw date is passed through DateUtils.parse5 before it is shown.
        time.setText(DateUtils.parse5(notify.getDate()));
    }
}
