/*
 * Wraps the "you won" text layout: a ConstraintLayout root holding textView2 and the winCoins
 * TextView. It is either inflated on its own through inflate or bound to an already inflated
 * subtree, as GameWinSplashBinding does for its include. bind checks both children in order and
 * throws, naming the first one it cannot find.
 */
package com.mivilio.pes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivilio.pes.R;

public final class GameYouWonTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView winCoins;

  private GameYouWonTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView2,
      @NonNull TextView winCoins) {
    this.rootView = rootView;
    this.textView2 = textView2;
    this.winCoins = winCoins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameYouWonTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameYouWonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done through addView, so the view
    // passed to bind is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.game__you_won_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameYouWonTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Control gets past this block only after a null lookup; id then holds textView2 or win_coins,
    // whichever failed first.
    missingId: {
      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.win_coins;
      TextView winCoins = rootView.findViewById(R.id.win_coins);
      if (winCoins == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new GameYouWonTextBinding((ConstraintLayout) rootView, textView2, winCoins);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
