/*
 * Kotlin two-argument function that holds every argument of one KeyProvider.pager call, so the
 * same call can be made again with a new Composer. Each invoke casts its first argument to
 * Composer and recomputes both changed-flag words. It then hands all the stored values to
 * KeyProvider.pager in their original order and returns Unit.
 */
package app.ui.scroll;

import app.state.ScrollAxis;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import config.ContentPadding;
import config.ToolbarTitle;

import layout.InsetValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import theme.ItemContentBuilder;

/**
 * The fields are set only by the constructor and never change, so repeated invocations pass
 * identical values to the pager.
 */
public final class PagerComposable implements Function2 {
    public final InsetValues flingBehavior;
    public final SavableScrollState state;
    public final int changedFlags;
    public final Function4 itemContent;
    public final Modifier modifier;
    public final NestedScrollConnection nestedScrollConnection;
    public final ItemContentBuilder overscrollEffect;
    public final ContentPadding contentPadding;
    public final ToolbarTitle itemProvider;
    public final Alignment.Horizontal horizontalAlignment;
    public final SettingSectionContent snapPosition;
    public final int changedFlags1;
    public final Alignment.Vertical verticalAlignment;
    public final float spacing;

    /**
     * Parameters arrive in the same order KeyProvider.pager takes them, with the two flag words
     * last; the constructor only stores them.
     */
    public PagerComposable(
            Modifier modifier,
            SavableScrollState state,
            InsetValues flingBehavior,
            ToolbarTitle itemProvider,
            ItemContentBuilder overscrollEffect,
            float spacing,
            SettingSectionContent snapPosition,
            NestedScrollConnection nestedScrollConnection,
            Alignment.Horizontal horizontalAlignment,
            Alignment.Vertical verticalAlignment,
            ContentPadding contentPadding,
            Function4 itemContent,
            int changedFlags,
            int changedFlags1
    ) {
        ScrollAxis orientation = ScrollAxis.Vertical;
        this.modifier = modifier;
        this.state = state;
        this.flingBehavior = flingBehavior;
        this.itemProvider = itemProvider;
        this.overscrollEffect = overscrollEffect;
        this.spacing = spacing;
        this.snapPosition = snapPosition;
        this.nestedScrollConnection = nestedScrollConnection;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        this.contentPadding = contentPadding;
        this.itemContent = itemContent;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changed) {
        ScrollAxis orientation = ScrollAxis.Vertical;
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();

        // The first flags word has its lowest bit set before it goes through updateChangedFlags,
        // while the second word is converted as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // Argument order must stay in step with KeyProvider.pager's parameter list; the Composer
        // goes after itemContent and before the two converted flag words.
        KeyProvider.pager(
                this.modifier,
                this.state,
                this.flingBehavior,
                this.itemProvider,
                this.overscrollEffect,
                this.spacing,
                this.snapPosition,
                this.nestedScrollConnection,
                this.horizontalAlignment,
                this.verticalAlignment,
                this.contentPadding,
                this.itemContent,
                composer,
                updateChangedFlags,
                updateChangedFlags1
        );
        // The result is Unit whatever the pager call does.
        return Unit.INSTANCE;
    }
}
