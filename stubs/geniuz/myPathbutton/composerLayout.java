/*
 * Stand-in for the expanding "path" button library the home screen was built against (its
 * obfuscated method names kept). A main button sits at the bottom centre; a click on it shows or
 * hides the item buttons, which are spread on a half circle above it.
 */
package geniuz.myPathbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class composerLayout extends FrameLayout {

    /** Alignment: main button at the bottom centre, items on the half circle above it. */
    public static final int b = 2;

    /** Hears the main button open or close the items. */
    public interface OnToggleListener {
        void onToggle(boolean expanded);
    }

    private final List<View> items = new ArrayList<View>();
    private ImageButton mainButton;
    private OnClickListener itemListener;
    private OnToggleListener toggleListener;
    private boolean expanded;

    public composerLayout(Context context) {
        super(context);
    }

    public composerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the buttons. Each entry of images is a slot on the half circle, from the right end
     * to the left end, spaced evenly; an entry of 0 leaves its slot empty and makes no button.
     * An item button's id is its index in images. The items start hidden.
     */
    public void a(int[] images, int align, int radius) {
        removeAllViews();
        items.clear();
        expanded = false;
        int slots = images.length;
        for (int k = 0; k < slots; k++) {
            if (images[k] == 0) {
                continue;
            }
            double angle = slots > 1 ? Math.PI * k / (slots - 1) : Math.PI / 2;
            ImageView item = new ImageView(getContext());
            item.setId(k);
            item.setImageResource(images[k]);
            item.setTranslationX((float) (radius * Math.cos(angle)));
            item.setTranslationY((float) (-radius * Math.sin(angle)));
            item.setVisibility(GONE);
            item.setOnClickListener(new ItemClick());
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            items.add(item);
        }
        mainButton = new ImageButton(getContext());
        mainButton.setImageResource(android.R.drawable.ic_input_add);
        mainButton.setOnClickListener(new MainClick());
        addView(mainButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** Sets the listener of the item buttons; it gets the clicked item button. */
    public void a(OnClickListener listener) {
        itemListener = listener;
    }

    /** Sets the listener told when the main button or an item click opens or closes the items. */
    public void a(OnToggleListener listener) {
        toggleListener = listener;
    }

    /** Hides the items; the toggle listener is not told, as the caller closes them itself. */
    public void a() {
        show(false);
    }

    private void show(boolean open) {
        expanded = open;
        for (View item : items) {
            item.setVisibility(open ? VISIBLE : GONE);
        }
    }

    private final class MainClick implements OnClickListener {
        public void onClick(View v) {
            show(!expanded);
            if (toggleListener != null) {
                toggleListener.onToggle(expanded);
            }
        }
    }

    /** An item click closes the items, then reaches the item listener. */
    private final class ItemClick implements OnClickListener {
        public void onClick(View v) {
            show(false);
            if (toggleListener != null) {
                toggleListener.onToggle(false);
            }
            if (itemListener != null) {
                itemListener.onClick(v);
            }
        }
    }
}
