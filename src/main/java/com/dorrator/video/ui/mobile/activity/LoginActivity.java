/*
 * Runs the sign-in screen and, when started by the Android account manager, reports its outcome
 * back to it: onCreate signals that the request continues, and finish sends the stored result
 * bundle, or a cancellation when none was set. Input and clicks go to the injected LoginPresenter,
 * which drives the screen by calling the show and set methods here to move between the
 * account-name step, the password step and the forgot-password layout. Merchant choices arrive
 * through showMerchants, and a background video plays while the activity is resumed.
 */
package com.dorrator.video.ui.mobile.activity;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import com.championship.video.R;
import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.Merchant;
import com.dorrator.video.IVApplication;
import com.dorrator.video.base.MVPActivity;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.ui.mobile.presenter.LoginPresenter;
import com.dorrator.video.ui.widget.BackgroundVideoView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LoginActivity extends MVPActivity {

    private static final String TAG3 = LoginActivity.class.getSimpleName();

    /**
     * Injected under the name AUTHORITY and copied into currentAuthority during onCreate.
     */
    @Inject
    @Named("AUTHORITY")
    String authority;
    @Inject
    Tracker tracker;
    @Inject
    LoginPresenter presenter;

    @BindView(R.id.button_login)
    Button btnLogin;
    @BindView(R.id.button_next)
    Button btnNext;
    @BindView(R.id.layout_progress)
    ViewGroup layoutProgress;
    @BindView(R.id.layout_login)
    ViewGroup layoutLogin;
    @BindView(R.id.layout_account_name)
    ViewGroup layoutAccountName;
    @BindView(R.id.layout_account_password)
    ViewGroup layoutAccountPassword;
    @BindView(R.id.spinner_account)
    AppCompatSpinner spinnerAccount;
    @BindView(R.id.switch_login_type)
    TextView switchLoginType;
    @BindView(R.id.text_forgot_password)
    TextView textForgotPassword;
    @BindView(R.id.text_username)
    EditText textUsername;
    @BindView(R.id.text_password)
    EditText textPassword;
    @BindView(R.id.text_welcome)
    TextView textWelcome;
    @BindView(R.id.layout_forgot_password)
    ViewGroup layoutForgotPassword;
    @BindView(R.id.forgot_password_account_selector)
    AppCompatSpinner forgotPasswordAccountSelector;
    @BindView(R.id.forgot_password_username)
    TextView forgotPasswordUsername;
    @BindView(R.id.forgot_description)
    TextView forgotDescription;
    @BindView(R.id.back_button)
    TextView backButton;
    @BindView(R.id.icon_help)
    ImageView mIconHelp;

    // Video played behind the login form
    @BindView(R.id.bg_video)
    BackgroundVideoView mBackgroundVideoView;

    /**
     * Taken from the launching intent; non-null only when the account manager started the screen,
     * and cleared once finish has reported to it.
     */
    private AccountAuthenticatorResponse authenticatorResponse = null;
    /**
     * Filled by finishWithResult; finish sends it to the authenticator response, or sends a
     * cancellation if it is still null.
     */
    private Bundle resultBundle = null;

    private Account account;
    private String action;
    private String currentAuthority;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the user authenticator response
        authenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);

        // Notify that we continue the process and not cancel
        if (authenticatorResponse != null) {
            authenticatorResponse.onRequestContinued();
        }

        // Defaults to action_create when the intent names no action.
        if (getIntent().hasExtra("extra_action")) {
            action = getIntent().getStringExtra("extra_action");
        } else {
            action = "action_create";
        }

        if (getIntent().hasExtra("extra_account")) {
            account = getIntent().getParcelableExtra("extra_account");
        }

        // Get the authority
        currentAuthority = authority;
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // The presenter is used here, so injection must already have happened. The merchant filter
        // and the password-only flag come from resources before updateLoginType reads the
        // presenter's login mode.
        presenter.setMerchantFilter(getResources().getIntArray(R.array.allowed_merchant_ids));
        presenter.setPasswordOnly(getResources().getBoolean(R.bool.uses_pin_only));
        // Runs before the password-only check below, so that check decides the final visibility of
        // the forgot link.
        updateLoginType();

        // When isPasswordOnly returns true, the mode switch and the forgot link are hidden but keep
        // their space.
        if (presenter.isPasswordOnly()) {
            switchLoginType.setVisibility(View.INVISIBLE);
            textForgotPassword.setVisibility(View.INVISIBLE);
        } else {
            switchLoginType.setVisibility(View.VISIBLE);
            textForgotPassword.setVisibility(View.VISIBLE);
        }

        // getIdentifier returns 0 when no raw resource named login_video exists, and that 0 is
        // passed to the video view as it is.
        int resId = getResources().getIdentifier("login_video", "raw", getPackageName());
        mBackgroundVideoView.setVideoResId(resId);
    }

    @Override
    public Presenter getPresenter() {
        return getLoginPresenter();
    }

    @Override
    protected void initView() {
        IVApplication.get(this).getComponent().injectLoginActivity(this);
    }

    public LoginPresenter getLoginPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The video plays only between resume and pause; onDestroy pauses it as well.
        if (mBackgroundVideoView != null) {
            mBackgroundVideoView.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBackgroundVideoView != null) {
            mBackgroundVideoView.pauseVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBackgroundVideoView != null) {
            mBackgroundVideoView.pauseVideo();
        }
    }

    /**
     * Login and Next only forward to the presenter, which validates and then calls back the error
     * or step methods.
     */
    @OnClick(R.id.button_login)
    public void onLoginClicked(View view) {

        presenter.checkPassword();
    }

    @OnClick(R.id.button_next)
    public void onNextClicked(View view) {

        presenter.checkUsername();
    }

    @OnClick(R.id.text_forgot_password)
    public void onForgotPasswordClicked(View view) {
        presenter.onForgotPassword();
    }

    @OnClick(R.id.switch_login_type)
    public void onSwitchLoginTypeClicked(View view) {
        presenter.toggleLoginMode();
    }

    @OnClick(R.id.back_button)
    public void onBackClicked(View view) {
        presenter.showLoginScreen();
    }

    /**
     * The username is copied into the forgot-password form so both show the same name.
     */
    @OnTextChanged(R.id.text_username)
    public void afterUsernameTextChanged(Editable text) {
        presenter.setUsername(text.toString());
        forgotPasswordUsername.setText(text.toString());
    }

    @OnTextChanged(R.id.text_password)
    public void afterPasswordTextChanged(Editable text) {
        presenter.setPassword(text.toString());
    }

    /**
     * With several merchants the first spinner entry is the placeholder from showMerchants, so
     * position 0 disables Next and positions shift down by one; with a single merchant positions
     * map directly. Example: merchants A and B give entries placeholder, A, B, and choosing
     * position 2 selects merchant 1, which is B. Position 0 passes -1 to the presenter.
     */
    @OnItemSelected(R.id.spinner_account)
    public void onAccountSelected(int position) {
        // Keeps the forgot-password selector on the same entry, which lines up because both
        // spinners are built from the same array.
        forgotPasswordAccountSelector.setSelection(spinnerAccount.getSelectedItemPosition());
        if (spinnerAccount.getAdapter().getCount() == 1) {
            presenter.selectMerchant(position);
            btnNext.setEnabled(true);
            btnNext.setAlpha(1f);
        } else {
            if (position == 0) {
                btnNext.setEnabled(false);
                btnNext.setAlpha(0.5f);
            } else {
                btnNext.setEnabled(true);
                btnNext.setAlpha(1f);
            }
            presenter.selectMerchant(position - 1);
        }
    }

    @OnItemSelected(R.id.forgot_password_account_selector)
    public void onForgotPasswordMerchantSelected(int position) {
        // Same index shift as onAccountSelected: a one-entry list has no placeholder.
        if (forgotPasswordAccountSelector.getAdapter().getCount() == 1) {
            presenter.selectForgotMerchant(position);
        } else {
            presenter.selectForgotMerchant(position - 1);
        }
    }

    @OnClick(R.id.button_reset_password)
    public void onResetPasswordClicked(View view) {
        presenter.sendForgotPassword();
    }

    @OnClick(R.id.icon_help)
    public void onIconHelpClicked(View view) {
        presenter.openSupport();
    }

    public void showUsernameError() {
        // Validation errors show on the fields themselves through setError.
        textUsername.setError(getString(R.string.error_validation_username));
    }

    public void showPasswordError() {
        textPassword.setError(getString(R.string.error_validation_password));
    }

    public void showMerchantError() {
        // Each alert helper posts to the UI thread, so it may be called from other threads. The
        // dialogs cannot be cancelled by back or an outside touch, and OK only closes them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // dispay an alert to user
                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                builder.setTitle(getString(R.string.error_validation_merchant_title));
                builder.setCancelable(false);
                builder.setMessage(getResources()
                        .getString(R.string.error_validation_merchant_description));
                builder.setPositiveButton(android.R.string.ok, null);
                builder.show();
            }
        });
    }

    public void showWelcome() {
        textWelcome.setText(getString(R.string.activity_login_text_welcome));
    }

    public void showAddAccountWelcome() {
        textWelcome.setText(getString(R.string.activity_login_text_add_account));
    }

    public void showProgress(boolean show) {
        if (show) {
            layoutProgress.setVisibility(View.VISIBLE);
        } else {
            layoutProgress.setVisibility(View.GONE);
        }
    }

    public void showUsernameLoginError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // dispay an alert to user
                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                builder.setTitle(getString(R.string.error_login_failed_title));
                builder.setCancelable(false);
                builder.setMessage(
                        getResources().getString(R.string.error_login_failed_username_message));
                builder.setPositiveButton(android.R.string.ok, null);
                builder.show();
            }
        });
    }

    public void showLoginError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // dispay an alert to user
                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                builder.setTitle(getString(R.string.error_login_failed_title));
                builder.setCancelable(false);
                builder.setMessage(
                        getResources().getString(R.string.error_login_failed_message));
                builder.setPositiveButton(android.R.string.ok, null);
                builder.show();
            }
        });
    }

    public void finishWithResult(Bundle result) {
        // Stores the bundle before finish so the overridden finish can pass it to the account
        // manager.
        setResultBundle(result);
        setResult(RESULT_OK);
        finish();
    }

    public void setForgotPasswordVisible(boolean visible) {
        if (visible) {
            layoutForgotPassword.setVisibility(View.VISIBLE);
        } else {
            layoutForgotPassword.setVisibility(View.GONE);
        }
    }

    public void setLoginVisible(boolean visible) {
        if (visible) {
            layoutLogin.setVisibility(View.VISIBLE);
        } else {
            layoutLogin.setVisibility(View.GONE);
        }
    }

    public final void setResultBundle(final Bundle result) {
        this.resultBundle = result;
    }

    @Override
    public void finish() {
        // Reports to the account manager only once; the response is cleared afterwards, so later
        // finish calls send nothing.
        if (authenticatorResponse != null) {

            // Send the result bundle back if set, otherwise send an error.
            if (resultBundle != null) {
                authenticatorResponse.onResult(resultBundle);
            } else {
                authenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }

            authenticatorResponse = null;
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back from the forgot-password layout returns to the login form and hides progress
        // instead of leaving the screen.
        if (layoutForgotPassword.getVisibility() == View.VISIBLE) {
            setLoginVisible(true);
            setForgotPasswordVisible(false);
            showProgress(false);
        } else {
            super.onBackPressed();
        }
    }

    public void showMerchants(List<Merchant> merchants) {
        // Copies the list before adding the placeholder, so the caller's list is left unchanged.
        // The placeholder is added only for two or more merchants, matching the index shift in the
        // selection handlers. Each spinner gets its own adapter over the same array.
        List<Merchant> spinnerMerchants = new ArrayList<>(merchants);
        if (merchants.size() > 1) {
            Merchant selectMerchant = new Merchant();
            selectMerchant.setName("Select An Account");
            spinnerMerchants.add(0, selectMerchant);
        }

        Merchant[] merchantArray = new Merchant[spinnerMerchants.size()];
        spinnerMerchants.toArray(merchantArray);

        ArrayAdapter<Merchant> adapter = new ArrayAdapter<>(this, R.layout.view_login_spinner_dropdown_item, merchantArray);
        adapter.setDropDownViewResource(com.zendesk.sdk.R.layout.support_simple_spinner_dropdown_item);
        spinnerAccount.setAdapter(adapter);

        adapter = new ArrayAdapter<>(this, R.layout.view_login_spinner_dropdown_item, merchantArray);
        adapter.setDropDownViewResource(com.zendesk.sdk.R.layout.support_simple_spinner_dropdown_item);
        forgotPasswordAccountSelector.setAdapter(adapter);

        // A lone merchant is selected at once and Next enabled, with the forgot-password selector
        // set to match; an empty list selects nothing.
        if (merchants.size() == 1) {
            onAccountSelected(0);
            forgotPasswordAccountSelector.setSelection(0);
        }
    }

    /**
     * Re-enables Next, which onAccountSelected may have dimmed.
     */
    public void showAccountNameStep() {
        layoutAccountName.setVisibility(View.VISIBLE);
        layoutAccountPassword.setVisibility(View.GONE);
        btnNext.setAlpha(1f);
        btnNext.setEnabled(true);
    }

    public void showAccountPasswordStep() {
        layoutAccountName.setVisibility(View.GONE);
        layoutAccountPassword.setVisibility(View.VISIBLE);
    }

    @Override
    public void applyStatusBarColor(int color) {
        // Uses colorPrimaryDark whatever color is passed. setStatusBarColor exists only from
        // Lollipop on, so older devices keep their current status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(
                    getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * Mode 1 is password entry with the forgot link shown; any other mode is numeric PIN entry
     * with the link hidden. Both keep the text masked, and the field is cleared so text typed for
     * one mode does not carry over into the other.
     */
    public void updateLoginType() {
        if (getLoginPresenter().getLoginMode() == 1) {
            switchLoginType.setText(getString(R.string.activity_login_label_login_with_pin));
            textPassword.setHint(R.string.activity_login_label_password);
            textPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            textPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            textForgotPassword.setVisibility(View.VISIBLE);
            textForgotPassword.setText(getString(R.string.activity_login_text_forgot_password));
        } else {
            switchLoginType.setText(getString(R.string.activity_login_label_login_with_password));
            textPassword.setHint(R.string.activity_login_label_pin);
            textPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            textPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            textForgotPassword.setVisibility(View.GONE);
        }
        textPassword.setText("");
    }

    static {
        // Runs once when the class loads, before any instance exists, and lets AppCompat inflate
        // vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
