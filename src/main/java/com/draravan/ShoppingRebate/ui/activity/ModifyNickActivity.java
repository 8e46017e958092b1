/*
 * Lets the user edit the nickname, prefilled from the nick_name extra, and sends it through
 * SettingPresenter. Input is trimmed and must be non-empty and at most 20 characters; on a zero
 * status the new name is posted on the default EventBus and the screen closes, while any other
 * outcome keeps it open.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.mvp.presenter.SettingPresenter;
import com.draravan.ShoppingRebate.mvp.view.NickView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.util.event.ModifyNickEvent;

import org.greenrobot.eventbus.EventBus;

public class ModifyNickActivity extends BaseActivity implements NickView {
    @BindView(R.id.et_nick_name)
    EditText editText;

    private SettingPresenter presenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modify_nick;
    }

    @Override
    protected void initViews() {
        presenter = new SettingPresenter();
        presenter.setNickView(this);
        title(R.string.modify_nick_name);
        String nick = getIntent().getStringExtra("nick_name");
        // A missing extra leaves the field empty instead of passing null.
        if (nick == null) {
            nick = "";
        }
        editText.setText(nick);
    }

    @OnClick(R.id.confirm)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                modify();
                break;
        }
    }

    private void modify() {
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            toast(R.string.hint_nick);
            return;
        }
        // Length counts trimmed characters, so 21 characters are rejected while 20 with
        // surrounding spaces pass.
        if (editText.getText().toString().trim().length() > 20) {
            toast("昵称不能超过20字符");
            return;
        }
        presenter.modifyNick(editText.getText().toString().trim());
        // Cancelling the dialog unsubscribes, dropping the pending request.
        showProgress("修改中", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                presenter.unSubscribe();
            }
        });
    }

    // 接口返回成功
    @Override
    public void nickSuccess(BaseResponse baseResponse) {
        dismiss();
        if (baseResponse.getStatus() == 0) {
            toast("修改成功");
            // The posted name is read from the field again, trimmed the same way as the value that
            // was sent.
            EventBus.getDefault().post(new ModifyNickEvent(editText.getText().toString().trim()));
            finish();
        } else {
            toast("修改失败");
        }
    }

    // 接口返回错误
    @Override
    public void nickError(String ex) {
        toast("修改失败");
        dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscription when the screen goes away.
        presenter.unSubscribe();
    }

}
