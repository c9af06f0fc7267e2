/*
 * Fragment that inflates the action bar layout, creates an ActionBarController and registers it
 * under its TAG, then acts as that controller's ActionBarListener so titles passed to setTitle
 * land in the header TextView.
 */
package com.garsalio.period.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsalio.period.R;

public class ActionBarFragment extends android.support.v4.app.k implements ActionBarListener {

  private ActionBarController controller;
  private TextView titleView;

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.action_bar_fragment, container, false);
    titleView = (TextView) view.findViewById(R.id.actionBarHeaderTitle);

    controller = new ActionBarController();
    m().a().a(controller, ActionBarController.TAG).b();

    // The listener is attached only after the controller has been handed to the chained
    // registration call above.
    controller.setListener(this);

    return view;
  }

  @Override
  public void f() {
    super.f();
    // Detaches this fragment from the controller. This relies on controller having been set by the
    // view-creating override, which is the only place it is assigned.
    controller.setListener((ActionBarListener) null);
  }

  @Override
  public void setTitle(String title) {
    // titleView is null until the layout has been inflated, so setTitle does nothing before then.
    if (titleView != null) {
      titleView.setText(title);
    }
  }
}
