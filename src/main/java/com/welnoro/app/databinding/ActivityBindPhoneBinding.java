/*
 * Binds the activity_bind_phone layout to fifteen typed, final view fields so that callers reach
 * each child without repeated lookups. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind finds each child by ID in a fixed order and builds the binding
 * only when every lookup succeeds. If any child is missing, it throws a NullPointerException
 * naming that ID. getRoot then hands back the ConstraintLayout root that the caller places on
 * screen.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

/**
 * Every field is final and is set once by the private constructor, so a binding reflects the view
 * tree at bind time. If the layout is inflated again, the caller must call bind again to get a new
 * binding.
 */
public final class ActivityBindPhoneBinding implements ViewBinding {
    public final TextView activateTv;
    public final ImageButton backBtn;
    public final TextView codeBtn;
    public final EditText codeEt;
    public final TextView confirmButton;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    public final TextView loginoutButton;
    public final EditText phoneEt;
    public final TextView privacyTv;
    public final RelativeLayout relativeLayout;
    /**
     * Kept private and typed as ConstraintLayout. It is exposed only through getRoot, so callers
     * can place the whole tree without casting.
     */
    private final ConstraintLayout rootView;
    public final TextView titleTv;
    public final TextView unbindTv;
    public final TextView userTv;
    public final TextView versionTv;

    /**
     * The constructor is private, so bind is the only way to obtain an instance. That guarantees
     * every argument was checked non-null before it is stored.
     */
    private ActivityBindPhoneBinding(ConstraintLayout rootView, TextView activateTv, ImageButton backBtn, TextView codeBtn, EditText codeEt, TextView confirmButton, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView loginoutButton, EditText phoneEt, TextView privacyTv, RelativeLayout relativeLayout, TextView titleTv, TextView unbindTv, TextView userTv, TextView versionTv) {
        this.rootView = rootView;
        this.activateTv = activateTv;
        this.backBtn = backBtn;
        this.codeBtn = codeBtn;
        this.codeEt = codeEt;
        this.confirmButton = confirmButton;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.loginoutButton = loginoutButton;
        this.phoneEt = phoneEt;
        this.privacyTv = privacyTv;
        this.relativeLayout = relativeLayout;
        this.titleTv = titleTv;
        this.unbindTv = unbindTv;
        this.userTv = userTv;
        this.versionTv = versionTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Returns the root given to bind, with no lookup.
        return this.rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater cannot create LayoutParams for the root. The
     * root's layout_width and layout_height attributes take effect only once the caller adds it to
     * a container.
     */
    public static ActivityBindPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then calls addView itself. This way the returned
     * binding wraps the layout's own root rather than the parent, which inflate returns when it
     * attaches. parent is still used to build the root's LayoutParams. When attachToParent is
     * true, parent must be non-null or addView throws NullPointerException.
     */
    public static ActivityBindPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children in a fixed order, from activate_tv to version_tv. The first lookup that
     * returns null stops the chain and throws, so only one missing ID is ever reported. Example:
     * if code_et and phone_et are both absent, the message names code_et, because it is checked
     * fourth and phone_et ninth.
     */
    public static ActivityBindPhoneBinding bind(View rootView) {
        // Holds the ID of the view whose lookup failed and is used only to build the exception
        // message.
        int id;
        // findViewById searches rootView and all of its descendants. If several views share an ID,
        // the first one the search reaches is bound.
        TextView activateTv = rootView.findViewById(R.id.activate_tv);
        if (activateTv != null) {
            ImageButton backBtn = rootView.findViewById(R.id.back_btn);
            if (backBtn != null) {
                TextView codeBtn = rootView.findViewById(R.id.code_btn);
                if (codeBtn != null) {
                    EditText codeEt = rootView.findViewById(R.id.code_et);
                    if (codeEt != null) {
                        TextView confirmButton = rootView.findViewById(R.id.confirm_button);
                        if (confirmButton != null) {
                            LinearLayout linearLayout3 = rootView.findViewById(R.id.linearLayout3);
                            if (linearLayout3 != null) {
                                LinearLayout linearLayout4 = rootView.findViewById(R.id.linearLayout4);
                                if (linearLayout4 != null) {
                                    TextView loginoutButton = rootView.findViewById(R.id.loginout_button);
                                    if (loginoutButton != null) {
                                        EditText phoneEt = rootView.findViewById(R.id.phone_et);
                                        if (phoneEt != null) {
                                            TextView privacyTv = rootView.findViewById(R.id.privacy_tv);
                                            if (privacyTv != null) {
                                                RelativeLayout relativeLayout = rootView.findViewById(R.id.relativeLayout);
                                                if (relativeLayout != null) {
                                                    TextView titleTv = rootView.findViewById(R.id.title_tv);
                                                    if (titleTv != null) {
                                                        TextView unbindTv = rootView.findViewById(R.id.unbind_tv);
                                                        if (unbindTv != null) {
                                                            TextView userTv = rootView.findViewById(R.id.user_tv);
                                                            if (userTv != null) {
                                                                TextView versionTv = rootView.findViewById(R.id.version_tv);
                                                                if (versionTv != null) {
                                                                    // The cast runs only after all fifteen lookups
                                                                    // succeed. A layout whose root is not a
                                                                    // ConstraintLayout fails here with
                                                                    // ClassCastException instead of the
                                                                    // NullPointerException used for missing children.
                                                                    return new ActivityBindPhoneBinding((ConstraintLayout) rootView, activateTv, backBtn, codeBtn, codeEt, confirmButton, linearLayout3, linearLayout4, loginoutButton, phoneEt, privacyTv, relativeLayout, titleTv, unbindTv, userTv, versionTv);
                                                                }
                                                                // Each fallthrough sits directly after the if it
                                                                // belongs to, so the ID named is exactly the one
                                                                // whose lookup returned null.
                                                                id = R.id.version_tv;
                                                                // getResourceName turns the int ID into its
                                                                // package:type/entry form so the message is
                                                                // readable.
                                                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                            }
                                                            id = R.id.user_tv;
                                                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                        }
                                                        id = R.id.unbind_tv;
                                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                    }
                                                    id = R.id.title_tv;
                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                }
                                                id = R.id.relativeLayout;
                                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                            }
                                            id = R.id.privacy_tv;
                                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                        }
                                        id = R.id.phone_et;
                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                    }
                                    id = R.id.loginout_button;
                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                }
                                id = R.id.linearLayout4;
                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                            }
                            id = R.id.linearLayout3;
                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                        }
                        id = R.id.confirm_button;
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                    }
                    id = R.id.code_et;
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                }
                id = R.id.code_btn;
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.back_btn;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.activate_tv;
        // Reached only when the very first lookup, activate_tv, fails. The more deeply nested
        // fallthroughs above correspond to IDs checked later.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
