/*
 * Modifier node that answers bring-into-view requests by running a BringIntoViewRunner in a
 * coroutine scope. It tracks placement through onPlaced. computeTargetRect uses that flag and the
 * node's attachment to convert a child rectangle into this node's coordinates, or returns null
 * when it cannot.
 */
package ui.bringintoview;

import app.state.BringIntoViewLambda;
import app.state.BringIntoViewResponder;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.LayoutAwareModifierNode;
import androidx.compose.ui.relocation.BringIntoViewModifierNode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScopeKt;

public final class BringIntoViewRequesterNode extends Modifier.Node implements BringIntoViewModifierNode, LayoutAwareModifierNode {
    public BringIntoViewResponder responder;
    /**
     * Set by onPlaced; until then computeTargetRect returns null.
     */
    public boolean placed;
    
    @Override
    public final Object bringIntoView(LayoutCoordinates layoutCoordinate, Function0 rect, Continuation continuation) {
        Object scope = CoroutineScopeKt.coroutineScope(
            new BringIntoViewRunner(this, layoutCoordinate, rect, new BringIntoViewLambda(this, layoutCoordinate, rect, 7), null),
            continuation
        );
        // Passes the suspension marker up unchanged so the caller's continuation is resumed later;
        // otherwise the scope has already finished and Unit is returned.
        return scope == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? scope : Unit.INSTANCE;
    }
    
    @Override
    public final void onPlaced(LayoutCoordinates layoutCoordinate) {
        this.placed = true;
    }
    
    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }
    
    /**
     * Example: a rect of (0,0,10,10) whose source sits at left 30, top 40 in this node's space
     * yields (30,40,40,50).
     */
    public static final Rect computeTargetRect(BringIntoViewRequesterNode node, LayoutCoordinates layoutCoordinate, Function0 rect) {
        if (node.isAttached() && node.placed) {
            LayoutCoordinates coordinates = DelegatableNodeKt.requireLayoutCoordinates(node);
            if (!layoutCoordinate.isAttached()) { layoutCoordinate = null; }
            
            if (layoutCoordinate != null) {
                Rect currentBounds = (Rect) rect.invoke();
                
                Rect box = coordinates.localBoundingBoxOf(layoutCoordinate, false);
                return currentBounds != null ? currentBounds.translate(box.getLeft(), box.getTop()) : null;
            }
        }
        
        return null;
    }
}
