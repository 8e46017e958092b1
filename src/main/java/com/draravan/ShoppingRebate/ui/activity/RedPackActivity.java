/*
 * Runs a red-packet grab screen. On creation it asks a RedPresenter for the next packet and a
 * RulePresenter for the rules, and the presenters answer through the RedView and RuleView
 * callbacks below. The packet callback records the packet id, asks for the winners list, and sets
 * the grab button by comparing the server time with the packet's start and end times. Pressing the
 * button requests a grab and disables the button at once. The grab callbacks then either keep it
 * disabled after a win or enable it again.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.mvp.presenter.RedPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.RulePresenter;
import com.draravan.ShoppingRebate.mvp.view.RedView;
import com.draravan.ShoppingRebate.mvp.view.RuleView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.RedPackResponse;
import com.draravan.ShoppingRebate.net.response.RobResultResponse;
import com.draravan.ShoppingRebate.net.response.RuleResponse;
import com.draravan.ShoppingRebate.util.DateUtils;
import com.draravan.ShoppingRebate.util.StringUtil;
import com.sunfusheng.marqueeview.MarqueeView;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

public class RedPackActivity extends AppCompatActivity implements RedView, RuleView {
    @BindView(R.id.header_red_pack)
    ImageView ivHeader;
    @BindView(R.id.web_red_pack)
    WebView webView;
    @BindView(R.id.tv_top_red_pack)
    TextView tvDesc;
    @BindView(R.id.bt_red_pack)
    Button btRob;
    @BindView(R.id.tv_next_red_pack)
    TextView tvNext;
    @BindView(R.id.notify_red)
    View notifyView;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    private RedPresenter redPresenter;
    private RulePresenter rulePresenter;
    /**
     * Holds 0 until redInfoSuccess gets a status-0 response. Every grab and winners-list request
     * reads the id from here.
     */
    private int hongbaoId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_pack);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        Sofia.with(this).invasionStatusBar().statusBarBackgroundAlpha(0);
        redPresenter = new RedPresenter();
        redPresenter.setRedView(this);
        // Both requests start before the description text is set. Their results arrive later
        // through the callbacks.
        redPresenter.nextRedPackInfo();
        rulePresenter = new RulePresenter();
        rulePresenter.setView(this);
        // The rule is requested by the key 9, passed as a string.
        rulePresenter.getRule(String.valueOf(9));
        String desc = "最高可抢到100元";
        tvDesc.setText(desc);
    }

    @Override
    public void redInfoSuccess(RedPackResponse redPackResponse) {
        // A non-zero status leaves the screen as onCreate set it: the button keeps its layout
        // state and hongbaoId is unchanged.
        if (redPackResponse.getStatus() == 0) {
            hongbaoId = redPackResponse.getId();
            redPresenter.redPackResult(hongbaoId);
            String time = DateUtils.parse8(redPackResponse.getStartTime()) + "——" + DateUtils.parse8(redPackResponse.getEndTime()) + "   抢10000元";
            tvNext.setText(time);
            // Button state follows the server's clock, not the device's, and both ends are
            // inclusive. For start 1000 and end 2000, server time 999 gives not started, 1000
            // through 2000 gives the open window, and 2001 gives ended.
            if (redPackResponse.getServerTime() < redPackResponse.getStartTime()) {
                btRob.setText("活动未开始");
                btRob.setBackgroundResource(R.mipmap.red_pack_bt_disable);
                btRob.setEnabled(false);
            } else if (redPackResponse.getServerTime() >= redPackResponse.getStartTime() && redPackResponse.getServerTime() <= redPackResponse.getEndTime()) {
                redPresenter.redPackResult(hongbaoId);
                // Within the window, hasRob 0 means the user may still grab. Any other value shows
                // the button as already grabbed.
                if (redPackResponse.getHasRob() == 0) {
                    btRob.setText("马上开抢");
                    btRob.setBackgroundResource(R.mipmap.red_pack_bt_enable);
                    btRob.setEnabled(true);
                } else {
                    btRob.setText("已抢");
                    btRob.setBackgroundResource(R.mipmap.red_pack_bt_disable);
                    btRob.setEnabled(false);
                }
            } else {
                btRob.setText("活动已结束");
                btRob.setBackgroundResource(R.mipmap.red_pack_bt_disable);
                btRob.setEnabled(false);
            }
        }
    }

    @Override
    public void redInfoError(String error) {
        toast(R.string.load_fail);
    }

    @Override
    public void redResultSuccess(RobResultResponse robResultResponse) {
        if (robResultResponse.getStatus() == 0) {
            List<RobResultResponse.DataBean> data = robResultResponse.getData();
            // An empty or missing winners list leaves the notice view and marquee untouched.
            if (data != null && data.size() > 0) {
                List<String> tips = new ArrayList<>();
                for (RobResultResponse.DataBean dataBean : data) {
                    // One marquee line is built per winner from the user name and amount.
                    String s = "恭喜" + dataBean.getUserName() + ": 抢到" + dataBean.getAmount() + "元";
                    tips.add(s);
                }
                notifyView.setVisibility(View.VISIBLE);
                marqueeView.startWithList(tips);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are released here, matching their creation in onCreate.
        redPresenter.unSubscribe();
        rulePresenter.unSubscribe();
    }

    protected void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void toast(@StringRes int text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.bt_red_pack, R.id.red_history})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_red_pack:
                // The button is disabled right after the request so it cannot be pressed again
                // while the grab is pending. robSuccess or robError then decides its final state.
                redPresenter.rob(hongbaoId);
                btRob.setText("已抢");
                btRob.setBackgroundResource(R.mipmap.red_pack_bt_disable);
                btRob.setEnabled(false);
                break;
            case R.id.red_history:
                SharedPreferences sp = App.getSp();
                // The history screen opens only when the stored isLogin flag is true. Otherwise
                // the tap does nothing.
                if (sp.getBoolean("isLogin", false)) {
                    Intent intent = new Intent(this, AccountDetailActivity.class);
                    intent.putExtra("index", 2);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void robSuccess(BaseResponse baseResponse) {
        // The winners list is reloaded after every grab reply, whatever its status.
        redPresenter.redPackResult(hongbaoId);
        switch (baseResponse.getStatus()) {
            // Status 0 is the only win. The tag is parsed as the amount and the method returns
            // early, so the button stays disabled.
            case 0:
                String text = "恭喜你，抢到了" + StringUtil.parseDouble(baseResponse.getTag()) + "元";
                toast(text);
                return;
            case 150:
                toast("活动未开启或已结束");
                break;
            case 151:
                toast("很遗憾，红包已经抢光了");
                break;
            case 152:
                toast("已经抢过这个红包了");
                break;
            case 153:
                toast("上月成交订单不足，不能抢红包");
                break;
            case 154:
                toast("再试一次");
                break;
            // Codes 150 to 154, and any other status, fall through to re-enable the button below
            // so the user can try again.
            default:
                toast("网络错误");
        }
        btRob.setText("马上开抢");
        btRob.setBackgroundResource(R.mipmap.red_pack_bt_enable);
        btRob.setEnabled(true);
    }

    @Override
    public void robError(String error) {
        // A failed request restores the open-button state, undoing the disable done in click.
        toast("网络错误");
        btRob.setText("马上开抢");
        btRob.setBackgroundResource(R.mipmap.red_pack_bt_enable);
        btRob.setEnabled(true);
    }

    @Override
    public void success(RuleResponse ruleResponse) {
        // A styled heading is placed in front of the rule text from the server, and the combined
        // text is loaded as HTML with no base URL.
        String data = "<p><strong style='color: rgb(153, 51, 255);fontSize:30px'>规则说明</strong></p>";
        data += ruleResponse.getText();
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

    @Override
    public void error(String error) {

    }

    @Override
    public void redResultError(String error) {

    }
}
