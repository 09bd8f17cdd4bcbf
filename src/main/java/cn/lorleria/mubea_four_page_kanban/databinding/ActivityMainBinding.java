/*
 * View binding for the main layout. It holds typed references to the root LinearLayout, three
 * LinearLayout containers and six BrowserView instances. Both inflate overloads end in bind, which
 * checks all nine child IDs in a fixed order. It either returns a binding whose fields are all
 * non-null or throws for the first ID it cannot find.
 */
package cn.lorleria.mubea_four_page_kanban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorleria.mubea_four_page_kanban.R;
import cn.lorleria.mubea_four_page_kanban.utils.webview.BrowserView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  /**
   * The lookup in bind assigns whatever view carries this ID to a BrowserView variable, so a
   * layout that gives the ID to another view type fails there with ClassCastException.
   */
  @NonNull
  public final BrowserView wv1;

  @NonNull
  public final BrowserView wv2;

  @NonNull
  public final BrowserView wv3;

  @NonNull
  public final BrowserView wv4;

  @NonNull
  public final BrowserView wv5;

  @NonNull
  public final BrowserView wv6;

  /**
   * Called only from bind, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull BrowserView wv1,
      @NonNull BrowserView wv2, @NonNull BrowserView wv3, @NonNull BrowserView wv4,
      @NonNull BrowserView wv5, @NonNull BrowserView wv6) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.wv1 = wv1;
    this.wv2 = wv2;
    this.wv3 = wv3;
    this.wv4 = wv4;
    this.wv5 = wv5;
    this.wv6 = wv6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; it is attached below
    // only when asked, and that step throws if parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so after a break id names the first
    // missing view. For example, if ll_1 and ll_2 exist but ll_3 does not, the search stops at
    // ll_3 and the six BrowserView IDs are never checked.
    missingId: {
      id = R.id.ll_1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayout ll3 = rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.wv1;
      BrowserView wv1 = rootView.findViewById(id);
      if (wv1 == null) {
        break missingId;
      }

      id = R.id.wv2;
      BrowserView wv2 = rootView.findViewById(id);
      if (wv2 == null) {
        break missingId;
      }

      id = R.id.wv3;
      BrowserView wv3 = rootView.findViewById(id);
      if (wv3 == null) {
        break missingId;
      }

      id = R.id.wv4;
      BrowserView wv4 = rootView.findViewById(id);
      if (wv4 == null) {
        break missingId;
      }

      id = R.id.wv5;
      BrowserView wv5 = rootView.findViewById(id);
      if (wv5 == null) {
        break missingId;
      }

      id = R.id.wv6;
      BrowserView wv6 = rootView.findViewById(id);
      if (wv6 == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level view to be a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, ll1, ll2, ll3, wv1, wv2, wv3, wv4,
          wv5, wv6);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
