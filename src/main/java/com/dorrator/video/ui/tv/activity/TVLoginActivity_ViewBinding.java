/*
 * Looks up each view of the login screen's layout, stores it in the matching field of a
 * TVLoginActivity, and wires editor-action and click listeners that forward to the activity's
 * handler methods. The constructor does all lookups at once. A missing id or a wrong view type
 * makes ButterKnife's Finder throw, and the error names the field or method given in the
 * description string. Views that carry a listener are also kept in private fields so unbind can
 * detach those listeners later. unbind nulls every bound field on the activity and may run only
 * once per binding.
 */
package com.dorrator.video.ui.tv.activity;

import androidx.leanback.widget.BrowseFrameLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.championship.video.R;
import com.dorrator.video.ui.widget.BackgroundVideoView;
import com.dorrator.video.ui.widget.TVScaleButton;

public class TVLoginActivity_ViewBinding<T extends TVLoginActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each view that gets a listener is also held here, so unbind can detach its listener after the
   * activity's fields are cleared.
   */
  private View viewTextUsername;

  private View viewTextPassword;

  private View viewLoginWithPin;

  private View viewResetPassword;

  private View viewForgotPassword;

  /**
   * The next and login buttons have no field on the activity; these references exist only so
   * unbind can clear their click listeners.
   */
  private View viewUsernameNext;

  private View viewLogin;

  /**
   * target is final so the anonymous listeners below can capture it and call its handlers.
   */
  public TVLoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRootView = finder.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", ViewGroup.class);
    target.mBackgroundVideoView = finder.findRequiredViewAsType(source, R.id.background_video_view, "field 'mBackgroundVideoView'", BackgroundVideoView.class);
    target.mUserPassLayout = finder.findRequiredViewAsType(source, R.id.user_pass_layout, "field 'mUserPassLayout'", ViewGroup.class);
    target.mAccountNameLayout = finder.findRequiredViewAsType(source, R.id.account_name_layout, "field 'mAccountNameLayout'", ViewGroup.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType when the
    // view also needs a listener, so the untyped reference can be kept for unbind.
    view = finder.findRequiredView(source, R.id.text_username, "field 'mUserNameText' and method 'onUsernameEditorAction'");
    target.mUserNameText = finder.castView(view, R.id.text_username, "field 'mUserNameText'", EditText.class);
    viewTextUsername = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onUsernameEditorAction(textView, actionId, event);
      }
    });
    target.mAccountSelectorLayout = finder.findRequiredViewAsType(source, R.id.account_selector_layout, "field 'mAccountSelectorLayout'", BrowseFrameLayout.class);
    target.mPasswordLayout = finder.findRequiredViewAsType(source, R.id.password_layout, "field 'mPasswordLayout'", ViewGroup.class);
    view = finder.findRequiredView(source, R.id.text_password, "field 'mPasswordText' and method 'onPasswordEditorAction'");
    // Bound as TextView rather than EditText, so the activity's field must accept a TextView or
    // the cast check fails.
    target.mPasswordText = finder.castView(view, R.id.text_password, "field 'mPasswordText'", TextView.class);
    viewTextPassword = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onPasswordEditorAction(textView, actionId, event);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_with_pin, "field 'mSwitchLoginTypeButton' and method 'onLoginWithPinPasswordClicked'");
    target.mSwitchLoginTypeButton = finder.castView(view, R.id.btn_login_with_pin, "field 'mSwitchLoginTypeButton'", Button.class);
    viewLoginWithPin = view;
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still being handled, so a fast double press calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginWithPinPasswordClicked(v);
      }
    });
    target.mForgotPasswordLayout = finder.findRequiredViewAsType(source, R.id.forgot_password_layout, "field 'mForgotPasswordLayout'", ViewGroup.class);
    target.mForgotPasswordAccount = finder.findRequiredViewAsType(source, R.id.text_forgot_password_account, "field 'mForgotPasswordAccount'", TextView.class);
    target.mForgotPasswordUsername = finder.findRequiredViewAsType(source, R.id.text_forgot_password_username, "field 'mForgotPasswordUsername'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_reset_password, "field 'mResetPasswordButton' and method 'onResetPasswordClicked'");
    target.mResetPasswordButton = finder.castView(view, R.id.btn_reset_password, "field 'mResetPasswordButton'", Button.class);
    viewResetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetPasswordClicked(v);
      }
    });
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.btn_forgot_password, "field 'mForgotPasswordButton' and method 'onForogotPasswordBtnClicked'");
    target.mForgotPasswordButton = finder.castView(view, R.id.btn_forgot_password, "field 'mForgotPasswordButton'", TVScaleButton.class);
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForogotPasswordBtnClicked(v);
      }
    });
    // Bound only for its listener; the description names just the method because no field receives
    // this view.
    view = finder.findRequiredView(source, R.id.btn_username_next, "method 'onUserNameNextClicked'");
    viewUsernameNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserNameNextClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onLoginButtonClicked'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginButtonClicked(v);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a second call: target is cleared right below, so calling unbind twice throws
    // instead of touching a stale activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.mRootView = null;
    target.mBackgroundVideoView = null;
    target.mUserPassLayout = null;
    target.mAccountNameLayout = null;
    target.mUserNameText = null;
    target.mAccountSelectorLayout = null;
    target.mPasswordLayout = null;
    target.mPasswordText = null;
    target.mSwitchLoginTypeButton = null;
    target.mForgotPasswordLayout = null;
    target.mForgotPasswordAccount = null;
    target.mForgotPasswordUsername = null;
    target.mResetPasswordButton = null;
    target.mProgressBar = null;
    target.mForgotPasswordButton = null;

    ((TextView) viewTextUsername).setOnEditorActionListener(null);
    viewTextUsername = null;
    ((TextView) viewTextPassword).setOnEditorActionListener(null);
    viewTextPassword = null;
    viewLoginWithPin.setOnClickListener(null);
    viewLoginWithPin = null;
    viewResetPassword.setOnClickListener(null);
    viewResetPassword = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewUsernameNext.setOnClickListener(null);
    viewUsernameNext = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
