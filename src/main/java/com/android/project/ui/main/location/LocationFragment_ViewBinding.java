/*
 * Wires a LocationFragment to its inflated layout. The constructor looks up each view by resource
 * id under the given root, stores typed references into the fragment's fields, and attaches
 * debounced click listeners that all forward to the fragment's single onClick(View) method. The
 * binding keeps the target and every clickable view so that unbind can later null the fragment's
 * fields and detach the listeners. Construct it once the layout exists, and call unbind once the
 * views are no longer used.
 */
package com.android.project.ui.main.location;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.watermark.dialog.StringListView;
import com.android.project.view.BuildContentView;

/**
 * As the Butter Knife Unbinder for this fragment, an instance owns the click listeners it installs
 * and is the only thing that removes them.
 */
public class LocationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; null afterwards, which is how a second unbind is
   * detected.
   */
  private LocationFragment target;

  /**
   * The seven clickable views are kept here because four of them (title, close, lock and list
   * close) are never stored on the fragment, and unbind needs a reference to each one to clear its
   * listener.
   */
  private View deleteImgView;
  private View refreshLinearView;
  private View editLinearView;
  private View titleLinearView;
  private View closeView;
  private View lockLinearView;
  private View locationRecyclerCloseView;

  /**
   * Must run on the main thread, since it touches views and sets listeners. Any missing id fails
   * the whole binding with an exception.
   */
  @UiThread
  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the given class, and
    // the quoted description is only used in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_title, "field 'title'", TextView.class);
    target.stringListView = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_stringListView, "field 'stringListView'", StringListView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_searchEdit, "field 'searchEdit'", EditText.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_locationRecyclerView, "field 'myRecyclerView'", RecyclerView.class);
    // Views with both a field and a click handler are first fetched untyped, so the same View can
    // be cast for the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.fragment_locationstreet_searchDeleteImg, "field 'deleteImg' and method 'onClick'");
    target.deleteImg = Utils.castView(view, R.id.fragment_locationstreet_searchDeleteImg, "field 'deleteImg'", ImageView.class);
    deleteImgView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click's posted
    // re-enable is still pending, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same fragment method, which must tell them apart by
        // the passed view, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_locationstreet_refreshLinear, "field 'refreshLinear' and method 'onClick'");
    target.refreshLinear = Utils.castView(view, R.id.fragment_locationstreet_refreshLinear, "field 'refreshLinear'", LinearLayout.class);
    refreshLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshImg = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_refreshImg, "field 'refreshImg'", ImageView.class);
    target.lockImg = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_lockImg, "field 'lockImg'", ImageView.class);
    target.lockText = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_lockText, "field 'lockText'", TextView.class);
    target.albumNameLinear = Utils.findRequiredViewAsType(source, R.id.fragment_localpicture_albumNameLinear, "field 'albumNameLinear'", LinearLayout.class);
    target.locationRecyclerRel = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_locationRecyclerRel, "field 'locationRecyclerRel'", RelativeLayout.class);
    target.searchRel = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_searchRel, "field 'searchRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_locationstreet_editLinear, "field 'editLinear' and method 'onClick'");
    target.editLinear = Utils.castView(view, R.id.fragment_locationstreet_editLinear, "field 'editLinear'", LinearLayout.class);
    editLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.buildContentView = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_buildContentView, "field 'buildContentView'", BuildContentView.class);
    target.addressList = Utils.findRequiredViewAsType(source, R.id.fragment_localpicture_addressList, "field 'addressList'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.fragment_locationstreet_progress, "field 'progress'", ProgressBar.class);
    // This view gets a click handler but no fragment field, so only the binding's titleLinearView
    // keeps it.
    view = Utils.findRequiredView(source, R.id.fragment_locationstreet_titleLinear, "method 'onClick'");
    titleLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_locationstreet_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_locationstreet_lockLinear, "method 'onClick'");
    lockLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_locationstreet_locationRecycler_close, "method 'onClick'");
    locationRecyclerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call super so the fragment's fields and these listeners are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    LocationFragment target = this.target;
    // A second call fails here because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be released while the
    // fragment object itself lives on.
    target.title = null;
    target.stringListView = null;
    target.searchEdit = null;
    target.myRecyclerView = null;
    target.deleteImg = null;
    target.refreshLinear = null;
    target.refreshImg = null;
    target.lockImg = null;
    target.lockText = null;
    target.albumNameLinear = null;
    target.locationRecyclerRel = null;
    target.searchRel = null;
    target.editLinear = null;
    target.buildContentView = null;
    target.addressList = null;
    target.progress = null;

    // Clearing each listener drops the anonymous listener that captured the fragment, so the views
    // no longer hold a reference back to it.
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
    refreshLinearView.setOnClickListener(null);
    refreshLinearView = null;
    editLinearView.setOnClickListener(null);
    editLinearView = null;
    titleLinearView.setOnClickListener(null);
    titleLinearView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    lockLinearView.setOnClickListener(null);
    lockLinearView = null;
    locationRecyclerCloseView.setOnClickListener(null);
    locationRecyclerCloseView = null;
  }
}
