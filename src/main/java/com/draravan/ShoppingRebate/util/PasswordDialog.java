/*
 * Collects a six-digit numeric code with an on-screen keypad shown in a bottom sheet, then passes
 * the joined digits to a Callback. Key presses add a digit to the passwords list or remove the
 * last one. Every change goes through updateView, which shows one marker per digit held and then
 * calls deal. deal fires as soon as six digits are held. The list is the state shared by the key
 * listener, delete, updateView and deal. The constructor builds and wires the sheet once, and
 * show() can open it again after a finished entry.
 */
package com.draravan.ShoppingRebate.util;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.draravan.ShoppingRebate.R;

import java.util.ArrayList;
import java.util.List;

public class PasswordDialog {
    /**
     * The six digit markers. For N digits entered, updateView makes the first N visible and leaves
     * the rest gone.
     */
    private View password1;
    private View password2;
    private View password3;
    private View password4;
    private View password5;
    private View password6;
    /**
     * Built once per instance and reused. deal only dismisses it, so a later show() reopens the
     * same sheet with an empty entry.
     */
    private BottomSheetDialog bottomSheetDialog;
    private Callback callback;
    private Context context;

    public PasswordDialog(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        // passwords is declared lower in the class, but field initialisers run before the
        // constructor body, so the list already exists here.
        passwords.clear();
        bottomSheetDialog = new BottomSheetDialog(context);
        View inflate = View.inflate(context, R.layout.layout_forward_password, null);
        password1 = inflate.findViewById(R.id.password1);
        password2 = inflate.findViewById(R.id.password2);
        password3 = inflate.findViewById(R.id.password3);
        password4 = inflate.findViewById(R.id.password4);
        password5 = inflate.findViewById(R.id.password5);
        password6 = inflate.findViewById(R.id.password6);
        // One listener serves all eleven keys and routes by view id. A digit key appends its digit
        // as a one-character string and calls updateView, which may complete the entry. The delete
        // key removes the newest digit instead. Any other id matches no case and does nothing.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.keyboard_delete:
                        delete();
                        break;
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
                }
            }
        };
        inflate.findViewById(R.id.keyboard0).setOnClickListener(onClickListener);
        inflate.findViewById(R.id.keyboard1).setOnClickListener(onClickListener);
        inflate.findViewById(R.id.keyboard2).setOnClickListener(onClickListener);
        inflate.findViewById(R.id.keyboard3).setOnClickListener(onClickListener);
        inflate.findViewById(R.id.keyboard4).setOnClickListener(onClickListener);
        inflate.findViewById(R.id.keyboard5).setOnClickListener(onClickListener);
        inflate.findViewById(R.id.keyboard6).setOnClickListener(onClickListener);
        inflate.findViewById(R.id.keyboard7).setOnClickListener(onClickListener);
        inflate.findViewById(R.id.keyboard8).setOnClickListener(onClickListener);
        inflate.findViewById(R.id.keyboard9).setOnClickListener(onClickListener);
        inflate.findViewById(R.id.keyboard_delete).setOnClickListener(onClickListener);
        bottomSheetDialog.setContentView(inflate);
    }

    /**
     * Receives the six digits in entry order as one string. For example, keys 1,2,3,4,5,6 give
     * "123456". It is called after the sheet is dismissed and the entry is reset.
     */
    public interface Callback {
        void password(String password);
    }

    public void show() {
        bottomSheetDialog.show();

    }

    /**
     * Digits entered so far, oldest first. Its size drives the markers, and it never stays above
     * six because deal empties it when the sixth arrives.
     */
    private List<String> passwords = new ArrayList<>();

    /**
     * Acts once the sixth digit arrives. The sheet is dismissed and the list and markers are
     * cleared before the callback runs.
     */
    private void deal() {
        if (passwords.size() >= 6) {
            bottomSheetDialog.dismiss();
            // Concatenates in entry order, so keys 9,0,1,2,3,4 produce "901234".
            String password = "";
            for (String password1 : passwords) {
                password += password1;
            }
            // The entry is cleared before the callback runs, so the callback sees an already reset
            // dialog. The nested updateView hides all markers and calls deal again. With size 0
            // that call does nothing, so the recursion stops after one level.
            passwords.clear();
            updateView();
            callback.password(password);
        }
    }

    /**
     * Removes only the newest digit. On an empty list the key press is ignored and the markers are
     * not refreshed.
     */
    private void delete() {
        if (passwords.size() > 0) {
            passwords.remove(passwords.size() - 1);
            updateView();
        }
    }

    /**
     * Shows the first N markers for N digits held and hides the rest. For example, three digits
     * leave markers 1 to 3 visible and 4 to 6 gone. It then hands over to deal, which is the only
     * place a finished entry is detected.
     */
    private void updateView() {
        switch (passwords.size()) {
            case 0: {
                password1.setVisibility(View.GONE);
                password2.setVisibility(View.GONE);
                password3.setVisibility(View.GONE);
                password4.setVisibility(View.GONE);
                password5.setVisibility(View.GONE);
                password6.setVisibility(View.GONE);
                break;
            }
            case 1: {
                password1.setVisibility(View.VISIBLE);
                password2.setVisibility(View.GONE);
                password3.setVisibility(View.GONE);
                password4.setVisibility(View.GONE);
                password5.setVisibility(View.GONE);
                password6.setVisibility(View.GONE);
                break;
            }
            case 2: {
                password1.setVisibility(View.VISIBLE);
                password2.setVisibility(View.VISIBLE);
                password3.setVisibility(View.GONE);
                password4.setVisibility(View.GONE);
                password5.setVisibility(View.GONE);
                password6.setVisibility(View.GONE);
                break;
            }
            case 3: {
                password1.setVisibility(View.VISIBLE);
                password2.setVisibility(View.VISIBLE);
                password3.setVisibility(View.VISIBLE);
                password4.setVisibility(View.GONE);
                password5.setVisibility(View.GONE);
                password6.setVisibility(View.GONE);
                break;
            }
            case 4: {
                password1.setVisibility(View.VISIBLE);
                password2.setVisibility(View.VISIBLE);
                password3.setVisibility(View.VISIBLE);
                password4.setVisibility(View.VISIBLE);
                password5.setVisibility(View.GONE);
                password6.setVisibility(View.GONE);
                break;
            }
            case 5: {
                password1.setVisibility(View.VISIBLE);
                password2.setVisibility(View.VISIBLE);
                password3.setVisibility(View.VISIBLE);
                password4.setVisibility(View.VISIBLE);
                password5.setVisibility(View.VISIBLE);
                password6.setVisibility(View.GONE);
                break;
            }
            case 6: {
                password1.setVisibility(View.VISIBLE);
                password2.setVisibility(View.VISIBLE);
                password3.setVisibility(View.VISIBLE);
                password4.setVisibility(View.VISIBLE);
                password5.setVisibility(View.VISIBLE);
                password6.setVisibility(View.VISIBLE);
                break;
            }
        }
        deal();
    }
}
