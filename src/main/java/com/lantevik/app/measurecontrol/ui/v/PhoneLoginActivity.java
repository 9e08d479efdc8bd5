/*
 * Entry screen for phone login. When SessionStore already reports a login, it jumps straight to
 * MainActivity and finishes. Otherwise it binds the layout to a PhoneLoginViewModel, which does
 * the login work and receives this activity's results.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.os.Bundle;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.databinding.ActivityPhoneLoginBinding;
import com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel;

public class PhoneLoginActivity extends AbstractActivity {
  private ActivityPhoneLoginBinding binding;
  private PhoneLoginViewModel presenter;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    presenter.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created before the login check, so onDestroy and onActivityResult can call it even on the
    // early-finish path.
    presenter = new PhoneLoginViewModel(this);
    if (SessionStore.isLoggedIn(this)) {
      startActivity(new Intent(this, MainActivity.class));
      finish();
    } else {
      // The layout is inflated only when no one is logged in; on the other path binding stays null
      // and no view model onCreate runs.
      binding = bind(R.layout.activity_phone_login);
      presenter.onCreate(savedInstanceState);
      binding.setModel(presenter);
    }
    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
