/*
 * Function1 with five behaviours keyed by kind. Kinds 0 to 3 take an index, read that element from
 * the list in target, discard it and return null, so an out-of-range index throws from List.get.
 * Any other kind takes a Matrix and, only if the target's layout coordinates are attached, passes
 * the root coordinates, the target and the matrix values to transformFrom_EL8BTi8.
 */
package app.ui;

import androidx.compose.ui.graphics.Matrix;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutCoordinateHandler implements Function1 {

    public final int kind;
    public final Object target;

    public LayoutCoordinateHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int intValue;
        switch (this.kind) {
            case 0:
                intValue = ((Number) arg).intValue();
                ((List) this.target).get(intValue);
                return null;
            case 1:
                intValue = ((Number) arg).intValue();
                ((List) this.target).get(intValue);
                return null;
            case 2:
                intValue = ((Number) arg).intValue();
                ((List) this.target).get(intValue);
                return null;
            case 3:
                intValue = ((Number) arg).intValue();
                ((List) this.target).get(intValue);
                return null;
            default:
                float[] values = ((Matrix) arg).getValues();
                LayoutCoordinates coordinates = (LayoutCoordinates) this.target;
                // When the coordinates are detached, the transform call is skipped, the values
                // stay as they were and Unit is still returned.
                if (coordinates.isAttached()) {
                    app.compat.Mangled.transformFrom_EL8BTi8(LayoutCoordinatesKt.findRootCoordinates(coordinates), coordinates, values);
                }
                return Unit.INSTANCE;
        }
    }
}
