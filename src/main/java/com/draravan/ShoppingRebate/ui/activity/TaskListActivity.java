/*
 * Lists the user's daily tasks with their point progress, such as "(5/20)", read from Intent
 * extras and from a configuration row held in a local database. Tapping an entry starts another
 * screen, opens a rules page in a web view, or posts an event, and most of these choices also
 * close this screen. The daily reading entry is shown only when a configuration flag and a stored
 * user level both allow it.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.ui.activity.h5.H5Activity;
import com.draravan.ShoppingRebate.util.event.TaskEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 任务列表
 */
public class TaskListActivity extends BaseActivity {

    @BindView(R.id.tv_task_description)
    TextView tvDesc;

    @BindView(R.id.tv_read_point)
    TextView tvReadPoint;

    @BindView(R.id.tv_evaluate_point)
    TextView tvEvaluatePoint;

    @BindView(R.id.everyday_read)
    View everyRed;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_task_list;
    }

    @Override
    protected void initViews() {

        title(R.string.task_list);
        loadData();

    }

    /**
     * Runs once from initViews. Missing "read_point" or "share_point" extras count as 0.
     */
    private void loadData() {
        String readPoint = String.valueOf(getIntent().getIntExtra("read_point", 0));
        String sharePoint = String.valueOf(getIntent().getIntExtra("share_point", 0));

        GeneralConfig generalConfig = null;
        // Loads every stored GeneralConfig row and uses only the first one. If there are no rows,
        // the text views keep their layout text and the reading entry is hidden below.
        List<GeneralConfig> generalConfigs = App.daoSession.getGeneralConfigDao().queryBuilder().list();
        if (generalConfigs != null && generalConfigs.size() > 0) {
            generalConfig = generalConfigs.get(0);
            tvDesc.setText(generalConfig.getDailyTaskTip());

            // With readPoint "5" and a limit of 20, the text is "(5/20)". The span runs from index
            // 1 to 1 + 1 = 2, so only "5" is coloured; the end index is exclusive.
            String readPointStr = "(" + readPoint + "/" + generalConfig.getDailyReadPointLimit() + ")";
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
            SpannableString spannableString = new SpannableString(readPointStr);
            spannableString.setSpan(colorSpan, 1, 1 + readPoint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvReadPoint.setText(spannableString);

            // The share count is shown against the daily comment limit and coloured with a
            // different colour, using the same span arithmetic.
            String sharePointStr = "(" + sharePoint + "/" + generalConfig.getDailyCommentPointLimit() + ")";
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.color_pink));
            SpannableString spannableString2 = new SpannableString(sharePointStr);
            spannableString2.setSpan(colorSpan2, 1, 1 + sharePoint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvEvaluatePoint.setText(spannableString2);
        }

        // The entry is visible only if a config row exists, its flag equals 1, and the stored
        // "user_leave" equals 2. That value counts as 1 when it is not stored, so the entry stays
        // hidden for users whose level was never saved.
        if (generalConfig!=null&&generalConfig.getShowProfileArticleVideo()==1&&App.getSp().getInt("user_leave", 1)==2) {
            everyRed.setVisibility(View.VISIBLE);
        }else {
            everyRed.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.iv_life, R.id.tv_view_task, R.id.everyday_evaluate, R.id.everyday_read})
    public void click(View view) {
        // Every case except the rules page also finishes this activity, so returning from those
        // screens skips this list.
        switch (view.getId()) {
            case R.id.iv_life:
                startActivity(new Intent(this, VipActivity.class));
                finish();
                break;
            case R.id.tv_view_task:
                Intent intent = new Intent(this, H5Activity.class);
                // Both placeholders are replaced in the URL; if no token is stored, an empty
                // string takes its place and the URL still has the same number of path segments.
                String url = "https://www.shopping-rebate.example:12002/#/content/rule/{keycode}/{token}"
                        .replace("{keycode}", "2")
                        .replace("{token}", App.getSp().getString("token", ""));
                intent.putExtra("h5_url", url);
                intent.putExtra("rule_title", getString(R.string.task_and_integral_description));
                startActivity(intent);
                break;
            case R.id.everyday_evaluate:
                // Posts TaskEvent(2) on the default EventBus and closes the screen; this activity
                // does nothing more for the evaluation task.
                EventBus.getDefault().post(new TaskEvent(2));
                finish();
                break;

            case R.id.everyday_read:
                    startActivity(new Intent(this, ArticleActivity.class));
                    finish();
                break;
        }
    }
}
