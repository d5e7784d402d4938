/*
 * Finds every view LoginActivity needs through a Finder, stores each in the activity's fields, and
 * attaches listeners that forward text edits, spinner selections and clicks to the activity's
 * handler methods. All lookups happen in the constructor, so the layout must already hold every
 * required id; a missing or wrongly typed view makes the Finder throw there, naming the field or
 * method it was for. The target and the views given listeners are kept after construction, and
 * unbind uses the target to clear the activity's view fields. unbind may be called once; a second
 * call throws.
 */
package com.dorrator.video.ui.mobile.activity;

import androidx.appcompat.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.championship.video.R;
import com.dorrator.video.ui.widget.BackgroundVideoView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Views that had a listener attached stay referenced here for the life of this object, together
   * with the two text watchers.
   */
  private View usernameView;

  private TextWatcher usernameWatcher;

  private View accountSpinnerView;

  private View passwordView;

  private TextWatcher passwordWatcher;

  private View loginButtonView;

  private View nextButtonView;

  private View forgotPasswordView;

  private View forgotPasswordSpinnerView;

  private View switchLoginTypeView;

  private View backView;

  private View helpIconView;

  private View resetPasswordView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step and is used for fields with no handler;
    // views with handlers are found first and cast separately so the uncast View can also take a
    // listener.
    target.textWelcome = finder.findRequiredViewAsType(source, R.id.text_welcome, "field 'textWelcome'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.text_username, "field 'textUsername' and method 'afterUsernameTextChanged'");
    target.textUsername = finder.castView(view, R.id.text_username, "field 'textUsername'", EditText.class);
    usernameView = view;
    // The handler runs from onTextChanged, not afterTextChanged, so it is called on each edit with
    // the field's current text; the other two callbacks do nothing.
    usernameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam converts the CharSequence to the handler's parameter type, using the method
        // names and positions only to describe a failed cast.
        target.afterUsernameTextChanged(finder.castParam(p0, "onTextChanged", 0, "afterUsernameTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(usernameWatcher);
    view = finder.findRequiredView(source, R.id.spinner_account, "field 'spinnerAccount' and method 'onAccountSelected'");
    target.spinnerAccount = finder.castView(view, R.id.spinner_account, "field 'spinnerAccount'", AppCompatSpinner.class);
    // Only the chosen position reaches the activity; onNothingSelected is empty, so the activity
    // is not told when the selection is cleared.
    accountSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the zero-based position, so choosing the third entry calls onAccountSelected(2);
        // the row view and row id are dropped.
        target.onAccountSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // Wired the same way as the username field, with the watcher kept in passwordWatcher.
    view = finder.findRequiredView(source, R.id.text_password, "field 'textPassword' and method 'afterPasswordTextChanged'");
    target.textPassword = finder.castView(view, R.id.text_password, "field 'textPassword'", EditText.class);
    passwordView = view;
    passwordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterPasswordTextChanged(finder.castParam(p0, "onTextChanged", 0, "afterPasswordTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordWatcher);
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable posted to the
    // main thread after the last accepted click has run, and that state is shared by all such
    // listeners, so a fast tap on one button right after another can be dropped.
    loginButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClicked'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextButtonView = view;
    nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_forgot_password, "field 'textForgotPassword' and method 'onForgotPasswordClicked'");
    target.textForgotPassword = finder.castView(view, R.id.text_forgot_password, "field 'textForgotPassword'", TextView.class);
    forgotPasswordView = view;
    forgotPasswordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClicked(p0);
      }
    });
    // These layouts and text views get no handler; they are only assigned so the activity can
    // show, hide or fill them.
    target.layoutProgress = finder.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", ViewGroup.class);
    target.layoutLogin = finder.findRequiredViewAsType(source, R.id.login_layout, "field 'layoutLogin'", ViewGroup.class);
    target.layoutAccountName = finder.findRequiredViewAsType(source, R.id.layout_account_name, "field 'layoutAccountName'", ViewGroup.class);
    target.layoutAccountPassword = finder.findRequiredViewAsType(source, R.id.layout_account_password, "field 'layoutAccountPassword'", ViewGroup.class);
    target.layoutForgotPassword = finder.findRequiredViewAsType(source, R.id.forgot_password_layout, "field 'layoutForgotPassword'", ViewGroup.class);
    target.forgotPasswordUsername = finder.findRequiredViewAsType(source, R.id.text_forgot_password_username, "field 'forgotPasswordUsername'", TextView.class);
    // Same position-forwarding pattern as the account spinner, but the position goes to the
    // forgot-password handler.
    view = finder.findRequiredView(source, R.id.forgot_password_merchant_spinner_account, "field 'forgotPasswordAccountSelector' and method 'onForgotPasswordMerchantSelected'");
    target.forgotPasswordAccountSelector = finder.castView(view, R.id.forgot_password_merchant_spinner_account, "field 'forgotPasswordAccountSelector'", AppCompatSpinner.class);
    forgotPasswordSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onForgotPasswordMerchantSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.text_switch_login_type, "field 'switchLoginType' and method 'onSwitchLoginTypeClicked'");
    target.switchLoginType = finder.castView(view, R.id.text_switch_login_type, "field 'switchLoginType'", TextView.class);
    switchLoginTypeView = view;
    switchLoginTypeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchLoginTypeClicked(p0);
      }
    });
    target.forgotDescription = finder.findRequiredViewAsType(source, R.id.text_forgot_description, "field 'forgotDescription'", TextView.class);
    view = finder.findRequiredView(source, R.id.text_back, "field 'backButton' and method 'onBackClicked'");
    target.backButton = finder.castView(view, R.id.text_back, "field 'backButton'", TextView.class);
    backView = view;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    // The cast succeeds only if the layout declares BackgroundVideoView, or a subclass of it, at
    // this id.
    target.mBackgroundVideoView = finder.findRequiredViewAsType(source, R.id.background_video_view, "field 'mBackgroundVideoView'", BackgroundVideoView.class);
    view = finder.findRequiredView(source, R.id.icon_help, "field 'mIconHelp' and method 'onIconHelpClicked'");
    target.mIconHelp = finder.castView(view, R.id.icon_help, "field 'mIconHelp'", ImageView.class);
    helpIconView = view;
    helpIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconHelpClicked(p0);
      }
    });
    // Only a handler is bound here: the reset button has no activity field, so unbind has nothing
    // to clear for it and the view is reachable only through resetPasswordView.
    view = finder.findRequiredView(source, R.id.btn_reset_password, "method 'onResetPasswordClicked'");
    resetPasswordView = view;
    resetPasswordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetPasswordClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the target into a local lets the binding be marked released before the activity's
    // fields are cleared; a second call sees null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any use of these fields in the activity gives a
    // NullPointerException, so the activity must not touch its views once unbind has run.
    target.textWelcome = null;
    target.textUsername = null;
    target.spinnerAccount = null;
    target.textPassword = null;
    target.btnLogin = null;
    target.btnNext = null;
    target.textForgotPassword = null;
    target.layoutProgress = null;
    target.layoutLogin = null;
    target.layoutAccountName = null;
    target.layoutAccountPassword = null;
    target.layoutForgotPassword = null;
    target.forgotPasswordUsername = null;
    target.forgotPasswordAccountSelector = null;
    target.switchLoginType = null;
    target.forgotDescription = null;
    target.backButton = null;
    target.mBackgroundVideoView = null;
    target.mIconHelp = null;
  }
}
