/*
 * Binds the views of the win splash layout to typed fields, so callers can reach them without
 * their own lookups. Either inflate overload builds the view tree and passes it to bind. bind
 * finds each required child by id, binds the nested include through GameYouWonTextBinding and
 * returns a holder whose fields never change afterwards. If a child is absent, bind stops at that
 * lookup and throws with the resource name of the missing id.
 */
package com.mivilio.pes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivilio.pes.R;

public final class GameWinSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final GameYouWonTextBinding include;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final ConstraintLayout winSplash;

  private GameWinSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageView8,
      @NonNull GameYouWonTextBinding include, @NonNull TextView textView24,
      @NonNull ConstraintLayout winSplash) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView8 = imageView8;
    this.include = include;
    this.textView24 = textView24;
    this.winSplash = winSplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameWinSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameWinSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false even when attaching means the parent only supplies
    // layout params, and the view is added by hand below; inflating with true would return the
    // parent instead of the layout root.
    View root = inflater.inflate(R.layout.game__win_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameWinSplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup jumps to the same error path after this block; leaving it that way means
    // a find returned null, and id still holds that view's id.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(R.id.frameLayout);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = rootView.findViewById(R.id.imageView8);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(R.id.include);
      if (include == null) {
        break missingId;
      }
      // The included layout's children are looked up inside its own root, so a missing child there
      // throws from GameYouWonTextBinding.bind rather than here.
      GameYouWonTextBinding binding_include = GameYouWonTextBinding.bind(include);

      id = R.id.textView24;
      TextView textView24 = rootView.findViewById(R.id.textView24);
      if (textView24 == null) {
        break missingId;
      }

      // The root itself serves as winSplash, so this field and getRoot return the same
      // ConstraintLayout.
      ConstraintLayout winSplash = (ConstraintLayout) rootView;

      return new GameWinSplashBinding((ConstraintLayout) rootView, frameLayout, imageView8,
          binding_include, textView24, winSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
