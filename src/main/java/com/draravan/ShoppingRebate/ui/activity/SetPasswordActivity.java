/*
 * Collects a six-digit payment password twice on an on-screen keypad and, when both entries match,
 * submits it through SettingPresenter.modifyPaypass. Each key press changes the passwords list and
 * calls updateView, which shows one dot per entered digit and then calls deal. deal acts only once
 * six digits are held. The first full entry is kept in oldPassword and switches showType to the
 * confirm step. The second entry is compared with it and either resets to the first step or starts
 * the request, whose outcome arrives in forwardSuccess or forwardError.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.mvp.presenter.SettingPresenter;
import com.draravan.ShoppingRebate.mvp.view.ForwardView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SetPasswordActivity extends BaseActivity implements ForwardView {

    @BindView(R.id.tv_title_forward_password)
    TextView textView;

    /**
     * Six dot indicators, one per digit position; updateView shows the first N of them when N
     * digits have been entered.
     */
    private View password1,password2,password3,password4,password5,password6;

    private SettingPresenter settingPresenter;

    /**
     * Digits entered in the current step, in key-press order; emptied between the first entry and
     * the confirmation and after a failed submit.
     */
    private List<String> passwords = new ArrayList<>();

    /**
     * First complete entry, kept so the confirmation can be compared against it.
     */
    private String oldPassword = "";
    private String newPassword = "";

    /**
     * Entry step: 0 while typing the password, 1 while confirming it.
     */
    private int showType = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initViews() {

        title(R.string.set_forward_pwd);

        settingPresenter = new SettingPresenter();
        // Registers this activity as the ForwardView, so the result of modifyPaypass comes back
        // through forwardSuccess or forwardError.
        settingPresenter.setForwardView(this);

        textView.setText(R.string.hint_forward_pwd);

        password1 = findViewById(R.id.password1);
        password2 = findViewById(R.id.password2);
        password3 = findViewById(R.id.password3);
        password4 = findViewById(R.id.password4);
        password5 = findViewById(R.id.password5);
        password6 = findViewById(R.id.password6);

        // One shared listener maps each keypad id to its digit. Every digit key takes the same
        // path, appending and then calling updateView, while the delete key removes the last digit
        // instead.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch(view.getId()){
                    case R.id.keyboard0:
                        passwords.add("0");
                        updateView();
                        break;
                    case R.id.keyboard1:
                        passwords.add("1");
                        updateView();
                        break;
                    case R.id.keyboard2:
                        passwords.add("2");
                        updateView();
                        break;
                    case R.id.keyboard3:
                        passwords.add("3");
                        updateView();
                        break;
                    case R.id.keyboard4:
                        passwords.add("4");
                        updateView();
                        break;
                    case R.id.keyboard5:
                        passwords.add("5");
                        updateView();
                        break;
                    case R.id.keyboard6:
                        passwords.add("6");
                        updateView();
                        break;
                    case R.id.keyboard7:
                        passwords.add("7");
                        updateView();
                        break;
                    case R.id.keyboard8:
                        passwords.add("8");
                        updateView();
                        break;
                    case R.id.keyboard9:
                        passwords.add("9");
                        updateView();
                        break;
                    case R.id.keyboard_delete:
                        delete();
                        break;
                }
            }
        };

        findViewById(R.id.keyboard0).setOnClickListener(listener);
        findViewById(R.id.keyboard1).setOnClickListener(listener);
        findViewById(R.id.keyboard2).setOnClickListener(listener);
        findViewById(R.id.keyboard3).setOnClickListener(listener);
        findViewById(R.id.keyboard4).setOnClickListener(listener);
        findViewById(R.id.keyboard5).setOnClickListener(listener);
        findViewById(R.id.keyboard6).setOnClickListener(listener);
        findViewById(R.id.keyboard7).setOnClickListener(listener);
        findViewById(R.id.keyboard8).setOnClickListener(listener);
        findViewById(R.id.keyboard9).setOnClickListener(listener);
        findViewById(R.id.keyboard_delete).setOnClickListener(listener);

    }

    /**
     * Runs after every change to the digit list and does nothing below six digits. The digits are
     * joined in entry order, so pressing 1,2,3,4,5,6 yields "123456".
     */
    private void deal(){
        if(passwords.size()>=6){
            String tmp = "";
            for (String password: passwords) {
                tmp += password;
            }
            // First step: store the entry and start over for confirmation. The updateView call
            // here re-enters deal with an empty list, which returns at once.
            if(showType == 0){
                oldPassword = tmp;
                passwords.clear();
                updateView();
                textView.setText(R.string.hint_forward_pwd_again);
                showType = 1;
            }else{
                newPassword = tmp;

                // On a mismatch the user sees a toast and reset returns to the first step, so both
                // entries must be typed again.
                if(!newPassword.equals(oldPassword)){
                    toast("两次密码输入不一致，请重新输入");
                    reset();
                    return;
                }

                settingPresenter.modifyPaypass(newPassword);
                // Cancelling the progress dialog calls unSubscribe on the presenter, the same call
                // made in onDestroy.
                showProgress("设置中", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        settingPresenter.unSubscribe();
                    }
                });
            }
        }
    }

    /**
     * Does nothing on an empty list; otherwise drops the last digit, and updateView hides its dot.
     */
    private void delete(){
        if(passwords.size()>0){
            passwords.remove(passwords.size()-1);
            updateView();
        }
    }

    /**
     * Restores the first-step hint, empties the digits and sets showType back to 0. oldPassword is
     * left as it is and is overwritten by the next full entry.
     */
    private void reset(){
        textView.setText(R.string.hint_forward_pwd);
        passwords.clear();
        showType = 0;
        updateView();
    }

    /**
     * Sets dot visibility from the digit count; for example, 3 digits show password1 to password3
     * and hide the rest. A count outside 0 to 6 matches no case and leaves the dots unchanged. It
     * always ends with deal, so this is also where a completed entry gets processed.
     */
    private void updateView(){
        switch (passwords.size()){
            case 0:
                password1.setVisibility(View.GONE);
                password2.setVisibility(View.GONE);
                password3.setVisibility(View.GONE);
                password4.setVisibility(View.GONE);
                password5.setVisibility(View.GONE);
                password6.setVisibility(View.GONE);
                break;
            case 1:
                password1.setVisibility(View.VISIBLE);
                password2.setVisibility(View.GONE);
                password3.setVisibility(View.GONE);
                password4.setVisibility(View.GONE);
                password5.setVisibility(View.GONE);
                password6.setVisibility(View.GONE);
                break;
            case 2:
                password1.setVisibility(View.VISIBLE);
                password2.setVisibility(View.VISIBLE);
                password3.setVisibility(View.GONE);
                password4.setVisibility(View.GONE);
                password5.setVisibility(View.GONE);
                password6.setVisibility(View.GONE);
                break;
            case 3:
                password1.setVisibility(View.VISIBLE);
                password2.setVisibility(View.VISIBLE);
                password3.setVisibility(View.VISIBLE);
                password4.setVisibility(View.GONE);
                password5.setVisibility(View.GONE);
                password6.setVisibility(View.GONE);
                break;
            case 4:
                password1.setVisibility(View.VISIBLE);
                password2.setVisibility(View.VISIBLE);
                password3.setVisibility(View.VISIBLE);
                password4.setVisibility(View.VISIBLE);
                password5.setVisibility(View.GONE);
                password6.setVisibility(View.GONE);
                break;
            case 5:
                password1.setVisibility(View.VISIBLE);
                password2.setVisibility(View.VISIBLE);
                password3.setVisibility(View.VISIBLE);
                password4.setVisibility(View.VISIBLE);
                password5.setVisibility(View.VISIBLE);
                password6.setVisibility(View.GONE);
                break;
            case 6:
                password1.setVisibility(View.VISIBLE);
                password2.setVisibility(View.VISIBLE);
                password3.setVisibility(View.VISIBLE);
                password4.setVisibility(View.VISIBLE);
                password5.setVisibility(View.VISIBLE);
                password6.setVisibility(View.VISIBLE);
                break;
        }

        deal();
    }

    @Override
    public void forwardSuccess(BaseResponse response) {
        dismiss();
        // Status 0 counts as success: result code 124 with the extra hasPwd=true is handed back to
        // the caller before the screen finishes.
        if(response.getStatus() == 0){
            toast("修改成功");
            Intent intent = new Intent();
            intent.putExtra("hasPwd", true);
            setResult(124,intent);
            finish();
        }else{
            // On failure only the digits are cleared. showType stays 1, so the next six digits are
            // again checked against the stored first entry.
            toast("修改失败，请重试");
            passwords.clear();
            updateView();
        }
    }

    @Override
    public void forwardError(String message) {
        dismiss();
        // Same recovery as a non-zero status: the digits are cleared and the screen stays in the
        // confirm step.
        toast("修改失败，请重试");
        passwords.clear();
        updateView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls unSubscribe on the presenter once the activity is destroyed, as the dialog cancel
        // path also does.
        settingPresenter.unSubscribe();
    }
}
