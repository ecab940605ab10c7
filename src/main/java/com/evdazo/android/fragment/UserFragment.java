/*
 * Builds the user page. It binds the profile and menu views, fills the title bar, then creates a
 * UserPresenter. That presenter serves as click listener for the menu rows, the edit text and the
 * title bar's right icon. Profile views are exposed to it through the UserView getters, and the
 * presenter is kept so that each refresh can reload the user.
 */
package com.evdazo.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseFragment;
import com.evdazo.android.logical.UserBusiness;
import com.evdazo.android.presenter.UserPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.UserView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserFragment extends BaseFragment implements UserView {

    /**
     * Views looked up in bindViews; they stay null until onCreateView runs.
     */
    private CircleImageView headPortrait;
    private TextView nicknameText;
    private ImageView sexIcon;
    private TextView addressText;
    private View memberCenterLayout;
    private View balanceLayout;
    private View billLayout;
    private View bankCardLayout;
    private View bindCbcLayout;
    private View extensionIdLayout;
    private View wealthLayout;
    private View customerServiceLayout;
    private TextView editUserInfoText;
    private View systemMessageLayout;
    private View wealthAddressLayout;
    private View addressLayout;
    private TextView titleText;
    private ImageView rightIcon;
    /**
     * Set in onCreateView. refreshData() calls it, so refreshData() depends on onCreateView having
     * run.
     */
    private UserBusiness business;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        // Order matters: setTitleContent needs the title views from bindTitleBar, and
        // bindClickListeners needs business, so the presenter is created before it.
        bindViews(view);
        bindTitleBar(view);
        setTitleContent();
        business = new UserPresenter(this);
        bindClickListeners();
        return view;
    }
    private void setTitleContent() {
        rightIcon.setImageResource(R.mipmap.setting);
        titleText.setText(UIUtils.getString(R.string.user));
    }

    /**
     * One presenter instance handles all eleven views, so UserBusiness must be a
     * View.OnClickListener. addressLayout gets no listener here and is handed out through
     * getAddressLayout.
     */
    private void bindClickListeners() {
        balanceLayout.setOnClickListener(business);
        billLayout.setOnClickListener(business);
        bankCardLayout.setOnClickListener(business);
        bindCbcLayout.setOnClickListener(business);
        extensionIdLayout.setOnClickListener(business);
        wealthLayout.setOnClickListener(business);
        customerServiceLayout.setOnClickListener(business);
        rightIcon.setOnClickListener(business);
        editUserInfoText.setOnClickListener(business);
        systemMessageLayout.setOnClickListener(business);
        wealthAddressLayout.setOnClickListener(business);
    }

    private void bindViews(View view) {
        headPortrait = (CircleImageView) view.findViewById(R.id.cv_head_portrait);
        nicknameText = (TextView) view.findViewById(R.id.tv_nickname);
        sexIcon = (ImageView) view.findViewById(R.id.iv_sex);
        addressText = (TextView) view.findViewById(R.id.tv_address);
        memberCenterLayout = view.findViewById(R.id.ll_member_center);
        balanceLayout = view.findViewById(R.id.rl_balance);
        billLayout = view.findViewById(R.id.rl_bill);
        bankCardLayout = view.findViewById(R.id.rl_my_bank_card);
        bindCbcLayout = view.findViewById(R.id.rl_binding_cbc);
        extensionIdLayout = view.findViewById(R.id.rl_extension_id);
        wealthLayout = view.findViewById(R.id.rl_wealth);
        customerServiceLayout = view.findViewById(R.id.rl_customer_service);
        editUserInfoText = (TextView) view.findViewById(R.id.tv_editor_userinfo);
        systemMessageLayout = view.findViewById(R.id.rl_system_message);
        wealthAddressLayout = view.findViewById(R.id.wealth_address);
        addressLayout = view.findViewById(R.id.ll_address);

    }

    /**
     * Each getter returns a view bound in bindViews, or null before onCreateView.
     */
    @Override
    public TextView getNickNameText() {
        return nicknameText;
    }

    @Override
    public ImageView getSexImage() {
        return sexIcon;
    }

    @Override
    public TextView getAddressText() {
        return addressText;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public View getAddressLayout() {
        return addressLayout;
    }

    @Override
    public CircleImageView getAvatarImage() {
        return headPortrait;
    }

    /**
     * INVISIBLE hides the left icon but keeps its space in the title bar.
     */
    protected void bindTitleBar(View view) {
        titleText = (TextView) view.findViewById(R.id.tv_titel);
        rightIcon = (ImageView) view.findViewById(R.id.iv_right);
        View leftIcon = view.findViewById(R.id.iv_left);
        leftIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // The user is loaded again each time refreshData() runs after the base class handles it.
        business.loadUser();
    }
}
