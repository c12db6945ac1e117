/*
 * Holds the views of the activity_feedback layout. inflate builds the layout without attaching it,
 * adds it to the parent only when asked, and hands it to bind. bind looks up each view by id and
 * passes them all to the private constructor. bind makes no null checks, so an id absent from the
 * layout leaves its field null instead of failing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;

/** View binding of activity_feedback (FeedbackActivity). */
public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind requires the layout's root to be a LinearLayout.
     */
    private final LinearLayout rootView;
    /** Back icon of the header. */
    public final ImageView imageView;
    public final CheckBox idReasonCheck1;
    public final CheckBox idReasonCheck2;
    public final CheckBox idReasonCheck3;
    public final CheckBox idReasonCheck4;
    /** "Other" reason: shows the comment card. */
    public final CheckBox idReasonCheck5;
    /** Card around the free-text comment. */
    public final CardView cardView;
    /** Free-text comment of the "other" reason. */
    public final EditText otherIssueInput;
    public final TextView idDialogBack;
    public final TextView idSubmitBtn;

    /**
     * Only bind calls this constructor, so every binding comes from a looked-up view tree.
     */
    private ActivityFeedbackBinding(LinearLayout rootView, ImageView imageView, CheckBox idReasonCheck1,
                                    CheckBox idReasonCheck2, CheckBox idReasonCheck3, CheckBox idReasonCheck4,
                                    CheckBox idReasonCheck5, CardView cardView, EditText otherIssueInput,
                                    TextView idDialogBack, TextView idSubmitBtn) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.idReasonCheck1 = idReasonCheck1;
        this.idReasonCheck2 = idReasonCheck2;
        this.idReasonCheck3 = idReasonCheck3;
        this.idReasonCheck4 = idReasonCheck4;
        this.idReasonCheck5 = idReasonCheck5;
        this.cardView = cardView;
        this.otherIssueInput = otherIssueInput;
        this.idDialogBack = idDialogBack;
        this.idSubmitBtn = idSubmitBtn;
    }

    @Override
    public LinearLayout getRoot() {
        // The same view that was passed to bind or created by inflate.
        return rootView;
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        // With no parent, the returned root is not attached to anything.
        return inflate(inflater, null, false);
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view afterwards still lets the parent supply layout
        // parameters; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFeedbackBinding bind(View root) {
        // A root that is not a LinearLayout fails here with a ClassCastException.
        return new ActivityFeedbackBinding((LinearLayout) root,
                root.findViewById(R.id.imageView),
                root.findViewById(R.id.idReasonCheck1),
                root.findViewById(R.id.idReasonCheck2),
                root.findViewById(R.id.idReasonCheck3),
                root.findViewById(R.id.idReasonCheck4),
                root.findViewById(R.id.idReasonCheck5),
                root.findViewById(R.id.cardView),
                root.findViewById(R.id.otherIssueInput),
                root.findViewById(R.id.idDialogBack),
                root.findViewById(R.id.idSubmitBtn));
    }
}
