/*
 * Binds the logo_layout layout, holding its RelativeLayout root, an ImageView and a TextView found
 * by id. inflate creates the view tree and optionally adds it to a parent, then defers to bind.
 * bind resolves each child in turn and throws a NullPointerException naming the first id it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.barrierfree.R;

public final class LogoLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvOpenstreetmapLink;

  public LogoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvOpenstreetmapLink) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvOpenstreetmapLink = tvOpenstreetmapLink;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LogoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation via addView, so the returned root is always the
    // layout's RelativeLayout and never the parent.
    View root = inflater.inflate(R.layout.logo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so after a break it holds the id whose view was
    // missing.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // This lookup runs only if the logo image was found. If both views are absent, the error
      // reports iv_logo.
      id = R.id.tv_openstreetmap_link;
      TextView tvOpenstreetmapLink = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenstreetmapLink == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout.
      return new LogoLayoutBinding((RelativeLayout) rootView, ivLogo, tvOpenstreetmapLink);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
