/*
 * Screen with no setup of its own; it only shows the activity_invite_friend1 layout.
 */
package com.draravan.ShoppingRebate.ui.activity;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;

public class InviteActivity extends BaseActivity {
    @Override
    protected void initViews() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invite_friend1;
    }
}
