/*
 * An EdgeTreatment subclass with six public float fields for scale and start and end positions,
 * and no behaviour of its own.
 */
package bottomappbar;

import com.google.android.material.shape.EdgeTreatment;

public class BottomAppBarState extends EdgeTreatment implements Cloneable {
        public float scaleX;
        public float scaleY;
        public float startX;
        public float endX;
        public float startY;
        public float endY;

        protected BottomAppBarState() {
            super();
        }

    }
