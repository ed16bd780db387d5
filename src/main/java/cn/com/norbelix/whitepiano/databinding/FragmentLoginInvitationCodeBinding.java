/*
 * Wraps the inflated invitation-code layout so callers get typed references to its views without
 * repeated lookups. The inflate methods build the view tree and pass it to bind. bind finds each
 * required child by id, fails on the first one missing, and only then runs the private
 * constructor. The root itself serves as clContent, so both fields point to the same
 * ConstraintLayout.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.norbelix.whitepiano.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class FragmentLoginInvitationCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, since bind uses the root for this field.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final AppCompatImageView ivBtnClose;

    @NonNull
    public final AppCompatImageView ivContentBg;

    @NonNull
    public final AppCompatTextView tvGetVerCode;

    @NonNull
    public final AppCompatTextView tvPrompt;

    /**
     * Reached only from bind after every view was found, so no field is null.
     */
    private FragmentLoginInvitationCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent,
            @NonNull AppCompatImageView ivBtnClose,
            @NonNull AppCompatImageView ivContentBg,
            @NonNull AppCompatTextView tvGetVerCode,
            @NonNull AppCompatTextView tvPrompt) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivBtnClose = ivBtnClose;
        this.ivContentBg = ivContentBg;
        this.tvGetVerCode = tvGetVerCode;
        this.tvPrompt = tvPrompt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the root are not applied to any
     * container.
     */
    @NonNull
    public static FragmentLoginInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the root by hand, so bind receives the
        // layout's own root rather than the parent. When attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_login_invitation_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the three children in a fixed order and reports only the first one missing.
     */
    @NonNull
    public static FragmentLoginInvitationCodeBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one breaks out to the error below.
        int id;
        // Breaking out of this labelled block skips the return and leaves id naming the view that
        // was not found.
        missingId: {
            // The root is cast without a check, so a root of another type throws
            // ClassCastException before any lookup.
            ConstraintLayout clContent = (ConstraintLayout) rootView;

            id = R.id.ivBtnClose;
            AppCompatImageView ivBtnClose = rootView.findViewById(id);
            if (ivBtnClose == null) {
                break missingId;
            }

            id = R.id.ivContentBg;
            AppCompatImageView ivContentBg = rootView.findViewById(id);
            if (ivContentBg == null) {
                break missingId;
            }

            id = R.id.tvGetVerCode;
            AppCompatTextView tvGetVerCode = rootView.findViewById(id);
            if (tvGetVerCode == null) {
                break missingId;
            }

            id = R.id.tvPrompt;
            AppCompatTextView tvPrompt = rootView.findViewById(id);
            if (tvPrompt == null) {
                break missingId;
            }

            return new FragmentLoginInvitationCodeBinding((ConstraintLayout) rootView, clContent, ivBtnClose,
                    ivContentBg, tvGetVerCode, tvPrompt);
        }
        // Turns the numeric id into its resource name for the message; a missing tvPrompt, for
        // example, is reported by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
