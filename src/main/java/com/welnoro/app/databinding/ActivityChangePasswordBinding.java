/*
 * Binds the activity_change_password layout to twelve typed, final view fields. inflate builds the
 * tree from the layout and hands its root to bind. bind looks up each child by ID in a fixed order
 * and builds the binding only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

/**
 * All view fields are public and final, and the root is private behind getRoot. A binding captures
 * the tree as it was when bind ran.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
    public final ImageButton backBtn;
    public final TextView confirmButton;
    public final ImageView confirmEyeBtn;
    public final EditText confirmPwdEt;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final EditText newPwdEt;
    public final ImageView pwdEyeBtn;
    public final RelativeLayout relativeLayout;
    private final ConstraintLayout rootView;
    public final TextView tipsTv;
    public final TextView tipssTv;
    public final TextView titleTv;

    /**
     * The constructor is private, so instances exist only after bind has checked every view for
     * null.
     */
    private ActivityChangePasswordBinding(ConstraintLayout rootView, ImageButton backBtn, TextView confirmButton, ImageView confirmEyeBtn, EditText confirmPwdEt, LinearLayout linearLayout, LinearLayout linearLayout2, EditText newPwdEt, ImageView pwdEyeBtn, RelativeLayout relativeLayout, TextView tipsTv, TextView tipssTv, TextView titleTv) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.confirmButton = confirmButton;
        this.confirmEyeBtn = confirmEyeBtn;
        this.confirmPwdEt = confirmPwdEt;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.newPwdEt = newPwdEt;
        this.pwdEyeBtn = pwdEyeBtn;
        this.relativeLayout = relativeLayout;
        this.tipsTv = tipsTv;
        this.tipssTv = tipssTv;
        this.titleTv = titleTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityChangePasswordBinding inflate(LayoutInflater inflater) {
        // Passing a null parent means LayoutInflater creates no LayoutParams for the root until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static ActivityChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflated root, not the parent, is what bind
        // receives. Attaching is done afterwards with addView, which requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run from back_btn to title_tv, and the first one that returns null decides the
     * error. Example: if tips_tv and title_tv are both absent, the message names tips_tv, because
     * it is checked tenth and title_tv twelfth.
     */
    public static ActivityChangePasswordBinding bind(View rootView) {
        // Every failing branch assigns id, and the success path returns before the throw, so id is
        // always set when the throw runs.
        int id;
        ImageButton backBtn = rootView.findViewById(R.id.back_btn);
        if (backBtn != null) {
            TextView confirmButton = rootView.findViewById(R.id.confirm_button);
            if (confirmButton != null) {
                ImageView confirmEyeBtn = rootView.findViewById(R.id.confirm_eye_btn);
                if (confirmEyeBtn != null) {
                    EditText confirmPwdEt = rootView.findViewById(R.id.confirm_pwd_et);
                    if (confirmPwdEt != null) {
                        LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
                        if (linearLayout != null) {
                            LinearLayout linearLayout2 = rootView.findViewById(R.id.linearLayout2);
                            if (linearLayout2 != null) {
                                EditText newPwdEt = rootView.findViewById(R.id.new_pwd_et);
                                if (newPwdEt != null) {
                                    ImageView pwdEyeBtn = rootView.findViewById(R.id.pwd_eye_btn);
                                    if (pwdEyeBtn != null) {
                                        RelativeLayout relativeLayout = rootView.findViewById(R.id.relativeLayout);
                                        if (relativeLayout != null) {
                                            TextView tipsTv = rootView.findViewById(R.id.tips_tv);
                                            if (tipsTv != null) {
                                                TextView tipssTv = rootView.findViewById(R.id.tipss_tv);
                                                if (tipssTv != null) {
                                                    TextView titleTv = rootView.findViewById(R.id.title_tv);
                                                    if (titleTv != null) {
                                                        // The root is cast to ConstraintLayout only after
                                                        // all twelve lookups succeed. Any other root type
                                                        // fails here with ClassCastException.
                                                        return new ActivityChangePasswordBinding((ConstraintLayout) rootView, backBtn, confirmButton, confirmEyeBtn, confirmPwdEt, linearLayout, linearLayout2, newPwdEt, pwdEyeBtn, relativeLayout, tipsTv, tipssTv, titleTv);
                                                    }
                                                    // Unlike a throw in each branch, each else only
                                                    // records the failing ID. Control then drops through
                                                    // the enclosing blocks to the single throw below.
                                                    id = R.id.title_tv;
                                                } else {
                                                    id = R.id.tipss_tv;
                                                }
                                            } else {
                                                id = R.id.tips_tv;
                                            }
                                        } else {
                                            id = R.id.relativeLayout;
                                        }
                                    } else {
                                        id = R.id.pwd_eye_btn;
                                    }
                                } else {
                                    id = R.id.new_pwd_et;
                                }
                            } else {
                                id = R.id.linearLayout2;
                            }
                        } else {
                            id = R.id.linearLayout;
                        }
                    } else {
                        id = R.id.confirm_pwd_et;
                    }
                } else {
                    id = R.id.confirm_eye_btn;
                }
            } else {
                id = R.id.confirm_button;
            }
        } else {
            id = R.id.back_btn;
        }
        // Reached only on failure. getResourceName converts the recorded int ID into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
