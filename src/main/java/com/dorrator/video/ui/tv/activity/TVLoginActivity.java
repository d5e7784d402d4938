/*
 * Runs the TV sign-in screen as the view half of LoginPresenter. User actions are forwarded to the
 * presenter: submitting a username, password or PIN, choosing a merchant, toggling the login mode
 * and asking for a password reset. The presenter calls back into the show and set-visible methods,
 * which switch between the username, password, merchant selector, forgot-password and progress
 * panels. When launched for an account authenticator, the response from the intent is told the
 * request continues in onCreate, then receives the result bundle or a cancel in finish. A
 * background video plays between resume and pause when a raw resource named login_video_landscape
 * exists.
 */
package com.dorrator.video.ui.tv.activity;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.RowPresenter;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.championship.video.R;
import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.Merchant;
import com.dorrator.video.IVApplication;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.base.TVMVPActivity;
import com.dorrator.video.ui.tv.fragment.ChooseMerchantFragment;
import com.dorrator.video.ui.tv.presenter.LoginPresenter;
import com.dorrator.video.ui.widget.BackgroundVideoView;
import com.dorrator.video.ui.widget.TVScaleButton;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class TVLoginActivity extends TVMVPActivity implements BaseOnItemViewClickedListener {
    @BindView(R.id.activity_login_username_layout)
    ViewGroup mUserPassLayout;

    @BindView(R.id.activity_login_account_layout)
    ViewGroup mAccountNameLayout;

    @BindView(R.id.activity_login_forgot_password_layout)
    ViewGroup mForgotPasswordLayout;

    @BindView(R.id.activity_login_password_layout)
    ViewGroup mPasswordLayout;

    @BindView(R.id.activity_login_username)
    EditText mUserNameText;

    @BindView(R.id.activity_login_progress)
    ProgressBar mProgressBar;

    @BindView(R.id.activity_login_account_selector)
    BrowseFrameLayout mAccountSelectorLayout;

    @BindView(R.id.activity_login_password)
    TextView mPasswordText;

    @BindView(R.id.activity_login_video_background_view)
    BackgroundVideoView mBackgroundVideoView;

    @BindView(R.id.tv_activity_login)
    ViewGroup mRootView;

    @BindView(R.id.login_button_switch_type)
    Button mSwitchLoginTypeButton;

    @BindView(R.id.forgot_password_button)
    TVScaleButton mForgotPasswordButton;

    @BindView(R.id.activity_login_forgot_password_button)
    Button mResetPasswordButton;

    @BindView(R.id.activity_login_forgot_password_username)
    TextView mForgotPasswordUsername;

    @BindView(R.id.activity_login_forgot_password_account)
    TextView mForgotPasswordAccount;

    @Inject
    LoginPresenter loginPresenter;

    @Inject
    Tracker tracker;

    private static final String TAG = TVLoginActivity.class.getSimpleName();

    /**
     * Taken from the intent; when true, a successful login also opens the TV main screen.
     */
    private boolean startNewTask = false;
    /**
     * Defaults to action_create when the intent carries no action extra.
     */
    private String action;
    private Account account;

    /**
     * Injected authority string, copied into loginAuthority during onCreate.
     */
    @Inject
    @Named("AUTHORITY")
    String authority;
    private String loginAuthority;

    /**
     * Present only when the intent carries an authenticator response; finish clears it so it is
     * answered once.
     */
    private AccountAuthenticatorResponse authenticatorResponse = null;

    /**
     * Bundle handed to the authenticator response on finish; a null value there reports the
     * request as canceled.
     */
    private Bundle resultBundle = null;

    @Override
    public Presenter getPresenter() {
        return getLoginPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.authenticatorResponse = (AccountAuthenticatorResponse)this.getIntent().getParcelableExtra("accountAuthenticatorResponse");
        if(this.authenticatorResponse != null) {
            // Tells the waiting caller that the request is still in progress while the user signs
            // in.
            this.authenticatorResponse.onRequestContinued();
        }

        if(this.getIntent().hasExtra("extra_start_new_task")) {
            this.startNewTask = this.getIntent().getBooleanExtra("extra_start_new_task", false);
        }

        if(this.getIntent().hasExtra("extra_action")) {
            this.action = this.getIntent().getStringExtra("extra_action");
        } else {
            this.action = "action_create";
        }

        if(this.getIntent().hasExtra("extra_account")) {
            this.account = this.getIntent().getParcelableExtra("extra_account");
        }

        loginAuthority = authority;

        // The layout must be set and the views bound before any bound view or the merchant
        // fragment is touched below.
        setContentView(R.layout.tv_activity_login);
        ButterKnife.bind(this);

        ChooseMerchantFragment cmf = (ChooseMerchantFragment) getFragmentManager().findFragmentById(R.id.choose_account_fragment);
        // Merchant clicks come back to onItemClicked, which passes the chosen merchant to the
        // presenter.
        cmf.setOnItemViewClickedListener(this);
        int[] merchantIds = getResources().getIntArray(R.array.allowed_merchant_ids);
        this.loginPresenter.setMerchantIds(merchantIds);

        // PIN-only mode comes from a boolean resource and is set before the presenter's
        // updateTheme result picks the starting layout.
        loginPresenter.setPasswordMode(getResources().getBoolean(R.bool.uses_pin_only));

        // A true result starts in PIN login and hides both the mode switch and the forgot-password
        // button. A false result starts in password login with both of them shown.
        if (loginPresenter.updateTheme()) { // login with pin
            mSwitchLoginTypeButton.setVisibility(View.GONE);
            switchToPinLogin();
            mForgotPasswordButton.setVisibility(View.GONE);
        } else { // login with password
            mSwitchLoginTypeButton.setVisibility(View.VISIBLE);
            switchToPasswordLogin();
            mForgotPasswordButton.setVisibility(View.VISIBLE);
        }

        // getIdentifier returns 0 when no raw resource has this name, and in that case the
        // background video is hidden.
        int resourceId = this.getResources().getIdentifier("login_video_landscape", "raw", this.getPackageName());
        if(resourceId == 0) {
            mBackgroundVideoView.setVisibility(View.GONE);
        } else {
            mBackgroundVideoView.setVideoResId(resourceId);
            mBackgroundVideoView.setVisibility(View.VISIBLE);
        }
    }

    public LoginPresenter getLoginPresenter() {
        return this.loginPresenter;
    }

    @Override
    protected void initView() {
        // onCreate uses loginPresenter, so this injection must already have run by then.
        IVApplication.get(this)
                .getComponent()
                .injectTVLoginActivity(this);
    }

    @OnEditorAction(R.id.activity_login_username)
    public boolean onUsernameEditorAction(TextView mUserNameText, int actionId, KeyEvent keyEvent) {
        // The previous action only hides the keyboard; any other editor action submits the typed
        // username. Returning true marks every action as handled.
        if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
            // hide the keyboard
            this.hideKeyboard();
        } else {
            this.loginPresenter.submitUsername(mUserNameText.getText().toString());
        }

        return true;
    }

    @OnClick(R.id.user_name_next_button)
    public void onUserNameNextClicked(View v) {
        this.loginPresenter.submitUsername(mUserNameText.getText().toString());
    }

    @OnEditorAction(R.id.activity_login_password)
    public boolean onPasswordEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Same rule as the username field: previous hides the keyboard, and anything else submits
        // the password or PIN.
        if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
            // hide the keyboard
            this.hideKeyboard();
        } else {
            this.loginPresenter.submitPassword(mPasswordText.getText().toString());
        }

        return true;
    }

    @OnClick(R.id.activity_login_password_button)
    public void onLoginButtonClicked(View v) {
        this.loginPresenter.submitPassword(mPasswordText.getText().toString());
    }

    @OnClick(R.id.login_button_switch_type)
    public void onLoginWithPinPasswordClicked(View v) {
        this.loginPresenter.toggleLoginMode();
    }

    @OnClick(R.id.forgot_password_button)
    public void onForogotPasswordBtnClicked(View v) {
        // This button calls submitMerchant; the reset request itself is sent from the
        // forgot-password panel's own button.
        this.loginPresenter.submitMerchant();
    }

    @OnClick(R.id.activity_login_forgot_password_button)
    public void onResetPasswordClicked(View v) {
        this.loginPresenter.requestPasswordReset();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback starts on every resume. The player is released on pause and again on destroy.
        if(mBackgroundVideoView != null) {
            mBackgroundVideoView.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mBackgroundVideoView != null) {
            mBackgroundVideoView.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(this.mBackgroundVideoView != null) {
            this.mBackgroundVideoView.release();
        }
    }

    public final void setResultBundle(Bundle resultBundle) {
        this.resultBundle = resultBundle;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rtn = false;
        // Back while the soft keyboard is accepting text only hides the keyboard and consumes the
        // press. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.isInputMethodAccepting()) {
            this.hideKeyboard();
            rtn = true;
        } else {
            rtn = super.onKeyDown(keyCode, event);
        }

        return rtn;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean rtn = false;
        // Every back key release goes to the presenter and is consumed, so LoginPresenter.onBack
        // decides what back does.
        if(event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.loginPresenter.onBack();
            rtn = true;
        } else {
            rtn = super.onKeyUp(keyCode, event);
        }

        return rtn;
    }

    @Override
    public void finish() {
        // The authenticator is answered with the result bundle after a successful login, and
        // otherwise with code 4 and a canceled message. The response is then cleared, so a later
        // finish leaves it alone.
        if(this.authenticatorResponse != null) {
            if (this.resultBundle != null) {
                this.authenticatorResponse.onResult(this.resultBundle);
            } else {
                this.authenticatorResponse.onError(4, "canceled");
            }

            this.authenticatorResponse = null;
        }

        super.finish();
    }

    public void showUsernameError() {
        // The error is shown on the field itself before the keyboard is hidden.
        mUserNameText.setError(getString(R.string.error_validation_username));
        hideKeyboard();
    }

    public void showPasswordError() {
        mPasswordText.setError(getString(R.string.error_validation_password));
        hideKeyboard();
    }

    public void showMerchants(String username, List<Merchant> merchants) {
        // Only the merchant selector stays visible; every other panel and the progress bar are
        // hidden before the list is filled.
        setAccountSelectorVisible(true);
        setUserPassVisible(false);
        setAccountNameVisible(false);
        setPasswordVisible(false);
        setProgressVisible(false);
        ChooseMerchantFragment cmf = (ChooseMerchantFragment) getFragmentManager().findFragmentById(R.id.choose_account_fragment);
        cmf.showMerchants(merchants);
    }

    public void showForgotPasswordInfo(String username, Merchant merchant) {
        mForgotPasswordUsername.setText(username);
        // merchant must not be null, because its name is read directly.
        mForgotPasswordAccount.setText(merchant.getName());
    }

    public void setProgressVisible(boolean visible) {
        if(visible) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    public void setUserPassVisible(boolean visible) {
        if(visible) {
            mUserPassLayout.setVisibility(View.VISIBLE);
        } else {
            mUserPassLayout.setVisibility(View.GONE);
        }
    }

    public void setAccountNameVisible(boolean visible) {
        if(visible) {
            mAccountNameLayout.setVisibility(View.VISIBLE);
            // The keyboard is requested only when the field actually took focus.
            if (mUserNameText.requestFocus()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mUserNameText, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            mAccountNameLayout.setVisibility(View.GONE);
        }
    }

    public void setAccountSelectorVisible(boolean visible) {
        if(visible) {
            mAccountSelectorLayout.setVisibility(View.VISIBLE);
        } else {
            mAccountSelectorLayout.setVisibility(View.GONE);
        }
    }

    public void setPasswordVisible(boolean visible) {
        if(visible) {
            mPasswordLayout.setVisibility(View.VISIBLE);
            if (mPasswordText.requestFocus()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mPasswordText, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            mPasswordLayout.setVisibility(View.GONE);
        }
    }

    public void setForgotPasswordVisible(boolean visible) {
        if(visible) {
            mForgotPasswordLayout.setVisibility(View.VISIBLE);
            // Focus moves to the reset button, so it is selected as soon as the panel opens.
            mResetPasswordButton.requestFocus();
        } else {
            mForgotPasswordLayout.setVisibility(View.GONE);
        }
    }

    public void switchToPasswordLogin() {
        // The switch button is labelled with the mode it switches to. The field is cleared so text
        // typed in the other mode does not carry over.
        mSwitchLoginTypeButton.setText(R.string.activity_login_label_login_with_pin);
        mPasswordText.setHint(R.string.activity_login_label_password);
        mPasswordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPasswordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mPasswordText.setText("");
        mForgotPasswordButton.setVisibility(View.VISIBLE);
    }

    public void switchToPinLogin() {
        mSwitchLoginTypeButton.setText(R.string.activity_login_label_login_with_password);
        mPasswordText.setHint(R.string.activity_login_label_pin);
        // PIN mode accepts only digits, masks them like a password, and hides forgot-password.
        mPasswordText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mPasswordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mPasswordText.setText("");
        mForgotPasswordButton.setVisibility(View.GONE);
    }

    public void showLoginFailedDialog() {
        // Built inside runOnUiThread, so this can be called from any thread. The dialog is not
        // cancelable and closes only through OK.
        TVLoginActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(TVLoginActivity.this, com.zendesk.sdk.R.style.Theme_AppCompat));
                builder.setTitle(TVLoginActivity.this.getString(R.string.error_login_failed_title));
                builder.setCancelable(false);
                builder.setMessage(TVLoginActivity.this.getResources().getString(R.string.error_login_failed_message));
                builder.setPositiveButton(android.R.string.ok, null);
                builder.show();
            }
        });
    }

    public void onLoginSuccess(Bundle mBundle) {
        this.setResultBundle(mBundle);
        // finish runs before the main screen starts, and finish is what passes the stored bundle
        // to the authenticator response.
        this.setResult(-1);
        this.finish();
        if(this.startNewTask) {
            Intent intent = new Intent(this, TVMainActivity.class);
            intent.addFlags(335577088);
            this.startActivity(intent);
        }
    }

    public void hideKeyboard() {
        View focusedView = this.getCurrentFocus();
        if(focusedView == null) {
            // With nothing focused, a new unattached view supplies the window token.
            focusedView = new View(this);
        }

        InputMethodManager imm = (InputMethodManager)this.getSystemService("input_method");
        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }

    public boolean isInputMethodAccepting() {
        InputMethodManager imm = (InputMethodManager)this.getSystemService("input_method");
        // onKeyDown uses this to decide whether back only hides the keyboard.
        return imm.isAcceptingText();
    }

    @Override
    public void onBackPressed() {
        // Back is left entirely to the presenter; the default back handling of the activity is not
        // called here.
        loginPresenter.onBack();
    }


    @Override
    public void onItemClicked(androidx.leanback.widget.Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Object row) {
        // Items from the merchant fragment are cast to Merchant, so any other item type throws
        // ClassCastException.
        Merchant selectedDistance = (Merchant) item;
        loginPresenter.setMerchant(selectedDistance);
    }

    public void showUsernameErrorDialog() {
        // Same dialog pattern as showLoginFailedDialog, with the username failure message.
        TVLoginActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(TVLoginActivity.this,
                        com.zendesk.sdk.R.style.Theme_AppCompat));
                builder.setTitle(TVLoginActivity.this.getString(R.string.error_login_failed_title));
                builder.setCancelable(false);
                builder.setMessage(TVLoginActivity.this.getResources().getString(R.string.error_login_failed_username_message));
                builder.setPositiveButton(android.R.string.ok, null);
                builder.show();
            }
        });
    }

    public void showPasswordResetDialog() {
        // Confirms a reset request with a non-cancelable dialog; pressing OK does nothing beyond
        // closing it.
        TVLoginActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(TVLoginActivity.this, com.zendesk.sdk.R.style.Theme_AppCompat));
                builder.setTitle(TVLoginActivity.this.getString(R.string.dialog_password_reset_title));
                builder.setCancelable(false);
                builder.setMessage(TVLoginActivity.this.getResources().getString(R.string.dialog_password_reset_message));
                builder.setPositiveButton(android.R.string.ok, null);
                builder.show();
            }
        });
    }
}
