/*
 * Gives typed access to the views of the fragment_personal layout through view binding, with no
 * model and no rebinding. inflate creates the tree from R.layout.fragment_personal and passes its
 * root to bind. bind looks up sixteen children by id in a fixed order and stops at the first one
 * missing, naming it in a NullPointerException. Only when all sixteen are found does it call the
 * private constructor. The root must be a ConstraintLayout, and the binding keeps it for getRoot.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.norbelix.whitepiano.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class FragmentPersonalBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view that bind was given.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up by the id fl_container_top, the only view here whose id differs from its field
     * name.
     */
    @NonNull
    public final FrameLayout flContainerTop;

    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivAvatarEdit;

    @NonNull
    public final AppCompatImageView ivBtnBack;

    @NonNull
    public final AppCompatImageView ivContentBg;

    @NonNull
    public final AppCompatImageView ivNameEdit;

    @NonNull
    public final AppCompatImageView ivSex;

    /**
     * Its adapter and layout manager are not set by this class and must come from whoever holds
     * the binding.
     */
    @NonNull
    public final RecyclerView rvLearnRecord;

    @NonNull
    public final AppCompatTextView tvAge;

    @NonNull
    public final AppCompatTextView tvBtnExchange;

    @NonNull
    public final AppCompatTextView tvId;

    @NonNull
    public final AppCompatTextView tvInputRedemptionCode;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final View viewLine1;

    /**
     * Private, so every instance passes through bind and has all sixteen views non-null.
     */
    private FragmentPersonalBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flContainerTop,
            @NonNull Guideline guideline1,
            @NonNull Guideline guideline2,
            @NonNull AppCompatImageView ivAvatar,
            @NonNull AppCompatImageView ivAvatarEdit,
            @NonNull AppCompatImageView ivBtnBack,
            @NonNull AppCompatImageView ivContentBg,
            @NonNull AppCompatImageView ivNameEdit,
            @NonNull AppCompatImageView ivSex,
            @NonNull RecyclerView rvLearnRecord,
            @NonNull AppCompatTextView tvAge,
            @NonNull AppCompatTextView tvBtnExchange,
            @NonNull AppCompatTextView tvId,
            @NonNull AppCompatTextView tvInputRedemptionCode,
            @NonNull AppCompatTextView tvName,
            @NonNull View viewLine1) {
        this.rootView = rootView;
        this.flContainerTop = flContainerTop;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.ivAvatar = ivAvatar;
        this.ivAvatarEdit = ivAvatarEdit;
        this.ivBtnBack = ivBtnBack;
        this.ivContentBg = ivContentBg;
        this.ivNameEdit = ivNameEdit;
        this.ivSex = ivSex;
        this.rvLearnRecord = rvLearnRecord;
        this.tvAge = tvAge;
        this.tvBtnExchange = tvBtnExchange;
        this.tvId = tvId;
        this.tvInputRedemptionCode = tvInputRedemptionCode;
        this.tvName = tvName;
        this.viewLine1 = viewLine1;
    }

    /**
     * Returns the same object bind received, without a new lookup.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached from any parent, so the layout_ attributes on the root are not applied.
     */
    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so the inflater returns the layout root itself rather than the
        // parent, which bind needs. The root is added by hand afterwards, and a true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_personal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is checked before the next one, and this order decides which id is reported when
     * several views are missing.
     */
    @NonNull
    public static FragmentPersonalBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one breaks out to the error below.
        int id;
        // A break jumps past the constructor call while id still holds the failed lookup.
        missingId: {
            // Checked first, so a layout lacking both this view and tvName reports
            // fl_container_top.
            id = R.id.fl_container_top;
            FrameLayout flContainerTop = rootView.findViewById(id);
            if (flContainerTop == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = rootView.findViewById(id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = rootView.findViewById(id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            AppCompatImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivAvatarEdit;
            AppCompatImageView ivAvatarEdit = rootView.findViewById(id);
            if (ivAvatarEdit == null) {
                break missingId;
            }

            id = R.id.ivBtnBack;
            AppCompatImageView ivBtnBack = rootView.findViewById(id);
            if (ivBtnBack == null) {
                break missingId;
            }

            id = R.id.ivContentBg;
            AppCompatImageView ivContentBg = rootView.findViewById(id);
            if (ivContentBg == null) {
                break missingId;
            }

            id = R.id.ivNameEdit;
            AppCompatImageView ivNameEdit = rootView.findViewById(id);
            if (ivNameEdit == null) {
                break missingId;
            }

            id = R.id.ivSex;
            AppCompatImageView ivSex = rootView.findViewById(id);
            if (ivSex == null) {
                break missingId;
            }

            // A view with this id but of another class makes the assignment throw
            // ClassCastException instead of the missing-view error.
            id = R.id.rvLearnRecord;
            RecyclerView rvLearnRecord = rootView.findViewById(id);
            if (rvLearnRecord == null) {
                break missingId;
            }

            id = R.id.tvAge;
            AppCompatTextView tvAge = rootView.findViewById(id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tvBtnExchange;
            AppCompatTextView tvBtnExchange = rootView.findViewById(id);
            if (tvBtnExchange == null) {
                break missingId;
            }

            id = R.id.tvId;
            AppCompatTextView tvId = rootView.findViewById(id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tvInputRedemptionCode;
            AppCompatTextView tvInputRedemptionCode = rootView.findViewById(id);
            if (tvInputRedemptionCode == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.viewLine1;
            View viewLine1 = rootView.findViewById(id);
            if (viewLine1 == null) {
                break missingId;
            }

            // The root is cast here without a check, so a root that is not a ConstraintLayout
            // fails only after all sixteen lookups succeed.
            return new FragmentPersonalBinding((ConstraintLayout) rootView, flContainerTop, guideline1,
                    guideline2, ivAvatar, ivAvatarEdit, ivBtnBack, ivContentBg, ivNameEdit, ivSex,
                    rvLearnRecord, tvAge, tvBtnExchange, tvId, tvInputRedemptionCode, tvName, viewLine1);
        }
        // getResourceName gives the package-qualified name, so a missing ivSex, for example, is
        // named by its full resource name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
