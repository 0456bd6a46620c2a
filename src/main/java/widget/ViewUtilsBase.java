/*
 * Holds the attribute-id arrays that views and themes read their XML attributes through, several
 * shared singleton instances, and one-line adapters for four small interfaces. It also has view
 * helpers: two of them reach View members that View does not expose publicly, and two build the
 * matrices that map points between a view's own coordinates and the coordinates of the topmost
 * View above it. The reflective helpers share the static lookup flags and the cached Field and
 * Method. Each lookup runs on the first call only, so every ViewUtilsBase instance reuses the same
 * cached member, or the same null after a failed lookup.
 */
package widget;

import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import internal.KeyInput;
import internal.KeyPrimitive;
import internal.ModeFactory;
import internal.PrimitiveFactory;
import internal.RegisteredTarget;
import internal.RegistrationCallback;
import internal.RegistrationListener;
import internal.Releasable;
import internal.ResourceCloser;
import internal.SelectorFactory;
import internal.TypedKey;
import internal.VariantFactory;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;

import config.CacheConfig;

import flags.ValueSupplier;

/**
 * Every field is static, so all instances behave the same and differ only in identity. The
 * interface methods each cast their argument to one concrete type, so an argument of any other
 * type fails with ClassCastException before any work is done.
 */
public class ViewUtilsBase implements RegistrationListener, PrimitiveFactory, ResourceCloser, ValueSupplier {
    private static final String TAG = "ViewUtilsBase";
    /**
     * Cached reflective handle to View's mViewFlags. It stays null if the lookup failed, and
     * setVisibility then does nothing.
     */
    public static Field viewFlagsField;
    /**
     * Becomes true after the first lookup attempt, whether it succeeded or not, so a missing field
     * is searched for only once.
     */
    public static boolean viewFlagsLookedUp;

    /**
     * Mixes framework ids from android.R with ids from the app's own R class in one ordered array.
     * Declaring an array final fixes only the reference, so its elements can still be overwritten
     * at run time.
     */
    public static final int[] ActionBarAttrs = new int[]{lt.embedded.bandconditions.R.attr.background, lt.embedded.bandconditions.R.attr.backgroundSplit, lt.embedded.bandconditions.R.attr.backgroundStacked, lt.embedded.bandconditions.R.attr.contentInsetEnd, lt.embedded.bandconditions.R.attr.contentInsetEndWithActions, lt.embedded.bandconditions.R.attr.contentInsetLeft, lt.embedded.bandconditions.R.attr.contentInsetRight, lt.embedded.bandconditions.R.attr.contentInsetStart, lt.embedded.bandconditions.R.attr.contentInsetStartWithNavigation, lt.embedded.bandconditions.R.attr.customNavigationLayout, lt.embedded.bandconditions.R.attr.displayOptions, lt.embedded.bandconditions.R.attr.divider, lt.embedded.bandconditions.R.attr.elevation, lt.embedded.bandconditions.R.attr.height, lt.embedded.bandconditions.R.attr.hideOnContentScroll, lt.embedded.bandconditions.R.attr.homeAsUpIndicator, lt.embedded.bandconditions.R.attr.homeLayout, lt.embedded.bandconditions.R.attr.icon, lt.embedded.bandconditions.R.attr.indeterminateProgressStyle, lt.embedded.bandconditions.R.attr.itemPadding, lt.embedded.bandconditions.R.attr.logo, lt.embedded.bandconditions.R.attr.navigationMode, lt.embedded.bandconditions.R.attr.popupTheme, lt.embedded.bandconditions.R.attr.progressBarPadding, lt.embedded.bandconditions.R.attr.progressBarStyle, lt.embedded.bandconditions.R.attr.subtitle, lt.embedded.bandconditions.R.attr.subtitleTextStyle, lt.embedded.bandconditions.R.attr.title, lt.embedded.bandconditions.R.attr.titleTextStyle};
    /**
     * A one-element array of attribute ids is still an array, so it can be used wherever a list of
     * ids is expected.
     */
    public static final int[] FrameLayoutParamsAttrs = new int[]{android.R.attr.layout_gravity};

    public static final int[] MinWidthAttrs = new int[]{android.R.attr.minWidth};

    public static final int[] ActionModeAttrs = new int[]{lt.embedded.bandconditions.R.attr.background, lt.embedded.bandconditions.R.attr.backgroundSplit, lt.embedded.bandconditions.R.attr.closeItemLayout, lt.embedded.bandconditions.R.attr.height, lt.embedded.bandconditions.R.attr.subtitleTextStyle, lt.embedded.bandconditions.R.attr.titleTextStyle};

    public static final int[] AlertDialogAttrs = new int[]{android.R.attr.layout, lt.embedded.bandconditions.R.attr.buttonIconDimen, lt.embedded.bandconditions.R.attr.buttonPanelSideLayout, lt.embedded.bandconditions.R.attr.listItemLayout, lt.embedded.bandconditions.R.attr.listLayout, lt.embedded.bandconditions.R.attr.multiChoiceItemLayout, lt.embedded.bandconditions.R.attr.showTitle, lt.embedded.bandconditions.R.attr.singleChoiceItemLayout};

    public static final int[] ImageViewAttrs = new int[]{android.R.attr.src, lt.embedded.bandconditions.R.attr.srcCompat, lt.embedded.bandconditions.R.attr.tint, lt.embedded.bandconditions.R.attr.tintMode};

    public static final int[] SeekBarAttrs = new int[]{android.R.attr.thumb, lt.embedded.bandconditions.R.attr.tickMark, lt.embedded.bandconditions.R.attr.tickMarkTint, lt.embedded.bandconditions.R.attr.tickMarkTintMode};

    /**
     * Holds the framework textAppearance id followed by the six compound-drawable ids, all of them
     * from android.R.
     */
    public static final int[] TextAppearanceAttrs = new int[]{android.R.attr.textAppearance, android.R.attr.drawableTop, android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight, android.R.attr.drawableStart, android.R.attr.drawableEnd};

    /**
     * The first entry is the framework textAppearance id and the rest come from the app's R class,
     * so a single array covers both namespaces.
     */
    public static final int[] AppCompatTextViewAttrs = new int[]{android.R.attr.textAppearance, lt.embedded.bandconditions.R.attr.autoSizeMaxTextSize, lt.embedded.bandconditions.R.attr.autoSizeMinTextSize, lt.embedded.bandconditions.R.attr.autoSizePresetSizes, lt.embedded.bandconditions.R.attr.autoSizeStepGranularity, lt.embedded.bandconditions.R.attr.autoSizeTextType, lt.embedded.bandconditions.R.attr.drawableBottomCompat, lt.embedded.bandconditions.R.attr.drawableEndCompat, lt.embedded.bandconditions.R.attr.drawableLeftCompat, lt.embedded.bandconditions.R.attr.drawableRightCompat, lt.embedded.bandconditions.R.attr.drawableStartCompat, lt.embedded.bandconditions.R.attr.drawableTint, lt.embedded.bandconditions.R.attr.drawableTintMode, lt.embedded.bandconditions.R.attr.drawableTopCompat, lt.embedded.bandconditions.R.attr.emojiCompatEnabled, lt.embedded.bandconditions.R.attr.firstBaselineToTopHeight, lt.embedded.bandconditions.R.attr.fontFamily, lt.embedded.bandconditions.R.attr.fontVariationSettings, lt.embedded.bandconditions.R.attr.lastBaselineToBottomHeight, lt.embedded.bandconditions.R.attr.lineHeight, lt.embedded.bandconditions.R.attr.textAllCaps, lt.embedded.bandconditions.R.attr.textLocale};

    /**
     * Starts with two framework window attributes, followed by the app-defined theme attributes
     * for action bars, dialogs, controls and windows.
     */
    public static final int[] AppThemeAttrs = new int[]{android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle, lt.embedded.bandconditions.R.attr.actionBarDivider, lt.embedded.bandconditions.R.attr.actionBarItemBackground, lt.embedded.bandconditions.R.attr.actionBarPopupTheme, lt.embedded.bandconditions.R.attr.actionBarSize, lt.embedded.bandconditions.R.attr.actionBarSplitStyle, lt.embedded.bandconditions.R.attr.actionBarStyle, lt.embedded.bandconditions.R.attr.actionBarTabBarStyle, lt.embedded.bandconditions.R.attr.actionBarTabStyle, lt.embedded.bandconditions.R.attr.actionBarTabTextStyle, lt.embedded.bandconditions.R.attr.actionBarTheme, lt.embedded.bandconditions.R.attr.actionBarWidgetTheme, lt.embedded.bandconditions.R.attr.actionButtonStyle, lt.embedded.bandconditions.R.attr.actionDropDownStyle, lt.embedded.bandconditions.R.attr.actionMenuTextAppearance, lt.embedded.bandconditions.R.attr.actionMenuTextColor, lt.embedded.bandconditions.R.attr.actionModeBackground, lt.embedded.bandconditions.R.attr.actionModeCloseButtonStyle, lt.embedded.bandconditions.R.attr.actionModeCloseContentDescription, lt.embedded.bandconditions.R.attr.actionModeCloseDrawable, lt.embedded.bandconditions.R.attr.actionModeCopyDrawable, lt.embedded.bandconditions.R.attr.actionModeCutDrawable, lt.embedded.bandconditions.R.attr.actionModeFindDrawable, lt.embedded.bandconditions.R.attr.actionModePasteDrawable, lt.embedded.bandconditions.R.attr.actionModePopupWindowStyle, lt.embedded.bandconditions.R.attr.actionModeSelectAllDrawable, lt.embedded.bandconditions.R.attr.actionModeShareDrawable, lt.embedded.bandconditions.R.attr.actionModeSplitBackground, lt.embedded.bandconditions.R.attr.actionModeStyle, lt.embedded.bandconditions.R.attr.actionModeTheme, lt.embedded.bandconditions.R.attr.actionModeWebSearchDrawable, lt.embedded.bandconditions.R.attr.actionOverflowButtonStyle, lt.embedded.bandconditions.R.attr.actionOverflowMenuStyle, lt.embedded.bandconditions.R.attr.activityChooserViewStyle, lt.embedded.bandconditions.R.attr.alertDialogButtonGroupStyle, lt.embedded.bandconditions.R.attr.alertDialogCenterButtons, lt.embedded.bandconditions.R.attr.alertDialogStyle, lt.embedded.bandconditions.R.attr.alertDialogTheme, lt.embedded.bandconditions.R.attr.autoCompleteTextViewStyle, lt.embedded.bandconditions.R.attr.borderlessButtonStyle, lt.embedded.bandconditions.R.attr.buttonBarButtonStyle, lt.embedded.bandconditions.R.attr.buttonBarNegativeButtonStyle, lt.embedded.bandconditions.R.attr.buttonBarNeutralButtonStyle, lt.embedded.bandconditions.R.attr.buttonBarPositiveButtonStyle, lt.embedded.bandconditions.R.attr.buttonBarStyle, lt.embedded.bandconditions.R.attr.buttonStyle, lt.embedded.bandconditions.R.attr.buttonStyleSmall, lt.embedded.bandconditions.R.attr.checkboxStyle, lt.embedded.bandconditions.R.attr.checkedTextViewStyle, lt.embedded.bandconditions.R.attr.colorAccent, lt.embedded.bandconditions.R.attr.colorBackgroundFloating, lt.embedded.bandconditions.R.attr.colorButtonNormal, lt.embedded.bandconditions.R.attr.colorControlActivated, lt.embedded.bandconditions.R.attr.colorControlHighlight, lt.embedded.bandconditions.R.attr.colorControlNormal, lt.embedded.bandconditions.R.attr.colorError, lt.embedded.bandconditions.R.attr.colorPrimary, lt.embedded.bandconditions.R.attr.colorPrimaryDark, lt.embedded.bandconditions.R.attr.colorSwitchThumbNormal, lt.embedded.bandconditions.R.attr.controlBackground, lt.embedded.bandconditions.R.attr.dialogCornerRadius, lt.embedded.bandconditions.R.attr.dialogPreferredPadding, lt.embedded.bandconditions.R.attr.dialogTheme, lt.embedded.bandconditions.R.attr.dividerHorizontal, lt.embedded.bandconditions.R.attr.dividerVertical, lt.embedded.bandconditions.R.attr.dropDownListViewStyle, lt.embedded.bandconditions.R.attr.dropdownListPreferredItemHeight, lt.embedded.bandconditions.R.attr.editTextBackground, lt.embedded.bandconditions.R.attr.editTextColor, lt.embedded.bandconditions.R.attr.editTextStyle, lt.embedded.bandconditions.R.attr.homeAsUpIndicator, lt.embedded.bandconditions.R.attr.imageButtonStyle, lt.embedded.bandconditions.R.attr.listChoiceBackgroundIndicator, lt.embedded.bandconditions.R.attr.listChoiceIndicatorMultipleAnimated, lt.embedded.bandconditions.R.attr.listChoiceIndicatorSingleAnimated, lt.embedded.bandconditions.R.attr.listDividerAlertDialog, lt.embedded.bandconditions.R.attr.listMenuViewStyle, lt.embedded.bandconditions.R.attr.listPopupWindowStyle, lt.embedded.bandconditions.R.attr.listPreferredItemHeight, lt.embedded.bandconditions.R.attr.listPreferredItemHeightLarge, lt.embedded.bandconditions.R.attr.listPreferredItemHeightSmall, lt.embedded.bandconditions.R.attr.listPreferredItemPaddingEnd, lt.embedded.bandconditions.R.attr.listPreferredItemPaddingLeft, lt.embedded.bandconditions.R.attr.listPreferredItemPaddingRight, lt.embedded.bandconditions.R.attr.listPreferredItemPaddingStart, lt.embedded.bandconditions.R.attr.panelBackground, lt.embedded.bandconditions.R.attr.panelMenuListTheme, lt.embedded.bandconditions.R.attr.panelMenuListWidth, lt.embedded.bandconditions.R.attr.popupMenuStyle, lt.embedded.bandconditions.R.attr.popupWindowStyle, lt.embedded.bandconditions.R.attr.radioButtonStyle, lt.embedded.bandconditions.R.attr.ratingBarStyle, lt.embedded.bandconditions.R.attr.ratingBarStyleIndicator, lt.embedded.bandconditions.R.attr.ratingBarStyleSmall, lt.embedded.bandconditions.R.attr.searchViewStyle, lt.embedded.bandconditions.R.attr.seekBarStyle, lt.embedded.bandconditions.R.attr.selectableItemBackground, lt.embedded.bandconditions.R.attr.selectableItemBackgroundBorderless, lt.embedded.bandconditions.R.attr.spinnerDropDownItemStyle, lt.embedded.bandconditions.R.attr.spinnerStyle, lt.embedded.bandconditions.R.attr.switchStyle, lt.embedded.bandconditions.R.attr.textAppearanceLargePopupMenu, lt.embedded.bandconditions.R.attr.textAppearanceListItem, lt.embedded.bandconditions.R.attr.textAppearanceListItemSecondary, lt.embedded.bandconditions.R.attr.textAppearanceListItemSmall, lt.embedded.bandconditions.R.attr.textAppearancePopupMenuHeader, lt.embedded.bandconditions.R.attr.textAppearanceSearchResultSubtitle, lt.embedded.bandconditions.R.attr.textAppearanceSearchResultTitle, lt.embedded.bandconditions.R.attr.textAppearanceSmallPopupMenu, lt.embedded.bandconditions.R.attr.textColorAlertDialogListItem, lt.embedded.bandconditions.R.attr.textColorSearchUrl, lt.embedded.bandconditions.R.attr.toolbarNavigationButtonStyle, lt.embedded.bandconditions.R.attr.toolbarStyle, lt.embedded.bandconditions.R.attr.tooltipForegroundColor, lt.embedded.bandconditions.R.attr.tooltipFrameBackground, lt.embedded.bandconditions.R.attr.viewInflaterClass, lt.embedded.bandconditions.R.attr.windowActionBar, lt.embedded.bandconditions.R.attr.windowActionBarOverlay, lt.embedded.bandconditions.R.attr.windowActionModeOverlay, lt.embedded.bandconditions.R.attr.windowFixedHeightMajor, lt.embedded.bandconditions.R.attr.windowFixedHeightMinor, lt.embedded.bandconditions.R.attr.windowFixedWidthMajor, lt.embedded.bandconditions.R.attr.windowFixedWidthMinor, lt.embedded.bandconditions.R.attr.windowMinWidthMajor, lt.embedded.bandconditions.R.attr.windowMinWidthMinor, lt.embedded.bandconditions.R.attr.windowNoTitle};
    public static final int[] ButtonBarLayoutAttrs = new int[]{lt.embedded.bandconditions.R.attr.allowStacking};

    public static final int[] CheckedTextViewAttrs = new int[]{android.R.attr.checkMark, lt.embedded.bandconditions.R.attr.checkMarkCompat, lt.embedded.bandconditions.R.attr.checkMarkTint, lt.embedded.bandconditions.R.attr.checkMarkTintMode};

    public static final int[] ButtonCompatAttrs = new int[]{android.R.attr.button, lt.embedded.bandconditions.R.attr.buttonCompat, lt.embedded.bandconditions.R.attr.buttonTint, lt.embedded.bandconditions.R.attr.buttonTintMode};

    public static final int[] LinearLayoutCompatAttrs = new int[]{android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned, android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, lt.embedded.bandconditions.R.attr.divider, lt.embedded.bandconditions.R.attr.dividerPadding, lt.embedded.bandconditions.R.attr.measureWithLargestChild, lt.embedded.bandconditions.R.attr.showDividers};

    public static final int[] PopupWindowAttrs = new int[]{android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset};

    public static final int[] MenuGroupAttrs = new int[]{android.R.attr.enabled, android.R.attr.id, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};

    public static final int[] MenuItemAttrs = new int[]{android.R.attr.icon, android.R.attr.enabled, android.R.attr.id, android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut, android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick, lt.embedded.bandconditions.R.attr.actionLayout, lt.embedded.bandconditions.R.attr.actionProviderClass, lt.embedded.bandconditions.R.attr.actionViewClass, lt.embedded.bandconditions.R.attr.alphabeticModifiers, lt.embedded.bandconditions.R.attr.contentDescription, lt.embedded.bandconditions.R.attr.iconTint, lt.embedded.bandconditions.R.attr.iconTintMode, lt.embedded.bandconditions.R.attr.numericModifiers, lt.embedded.bandconditions.R.attr.showAsAction, lt.embedded.bandconditions.R.attr.tooltipText};

    public static final int[] MenuViewAttrs = new int[]{android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance, android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground, android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha, lt.embedded.bandconditions.R.attr.preserveIconSpacing, lt.embedded.bandconditions.R.attr.subMenuArrow};

    public static final int[] PopupWindowBackgroundAttrs = new int[]{android.R.attr.popupBackground, android.R.attr.popupAnimationStyle, lt.embedded.bandconditions.R.attr.overlapAnchor};

    public static final int[] RecycleListViewAttrs = new int[]{lt.embedded.bandconditions.R.attr.paddingBottomNoButtons, lt.embedded.bandconditions.R.attr.paddingTopNoTitle};

    public static final int[] SearchViewAttrs = new int[]{android.R.attr.textAppearance, android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.hint, android.R.attr.inputType, android.R.attr.imeOptions, lt.embedded.bandconditions.R.attr.animateMenuItems, lt.embedded.bandconditions.R.attr.animateNavigationIcon, lt.embedded.bandconditions.R.attr.autoShowKeyboard, lt.embedded.bandconditions.R.attr.closeIcon, lt.embedded.bandconditions.R.attr.commitIcon, lt.embedded.bandconditions.R.attr.defaultQueryHint, lt.embedded.bandconditions.R.attr.goIcon, lt.embedded.bandconditions.R.attr.headerLayout, lt.embedded.bandconditions.R.attr.hideNavigationIcon, lt.embedded.bandconditions.R.attr.iconifiedByDefault, lt.embedded.bandconditions.R.attr.layout, lt.embedded.bandconditions.R.attr.queryBackground, lt.embedded.bandconditions.R.attr.queryHint, lt.embedded.bandconditions.R.attr.searchHintIcon, lt.embedded.bandconditions.R.attr.searchIcon, lt.embedded.bandconditions.R.attr.searchPrefixText, lt.embedded.bandconditions.R.attr.submitBackground, lt.embedded.bandconditions.R.attr.suggestionRowLayout, lt.embedded.bandconditions.R.attr.useDrawerArrowDrawable, lt.embedded.bandconditions.R.attr.voiceIcon};

    public static final int[] SpinnerAttrs = new int[]{android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt, android.R.attr.dropDownWidth, lt.embedded.bandconditions.R.attr.popupTheme};

    /**
     * Lists fontFamily twice, once from android.R and once from the app's R. These are distinct
     * ids, so they are two separate entries, not a duplicate.
     */
    public static final int[] TextAppearanceSpanAttrs = new int[]{android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, lt.embedded.bandconditions.R.attr.fontFamily, lt.embedded.bandconditions.R.attr.fontVariationSettings, lt.embedded.bandconditions.R.attr.textAllCaps, lt.embedded.bandconditions.R.attr.textLocale};

    public static final int[] ToolbarAttrs = new int[]{android.R.attr.gravity, android.R.attr.minHeight, lt.embedded.bandconditions.R.attr.buttonGravity, lt.embedded.bandconditions.R.attr.collapseContentDescription, lt.embedded.bandconditions.R.attr.collapseIcon, lt.embedded.bandconditions.R.attr.contentInsetEnd, lt.embedded.bandconditions.R.attr.contentInsetEndWithActions, lt.embedded.bandconditions.R.attr.contentInsetLeft, lt.embedded.bandconditions.R.attr.contentInsetRight, lt.embedded.bandconditions.R.attr.contentInsetStart, lt.embedded.bandconditions.R.attr.contentInsetStartWithNavigation, lt.embedded.bandconditions.R.attr.logo, lt.embedded.bandconditions.R.attr.logoDescription, lt.embedded.bandconditions.R.attr.maxButtonHeight, lt.embedded.bandconditions.R.attr.menu, lt.embedded.bandconditions.R.attr.navigationContentDescription, lt.embedded.bandconditions.R.attr.navigationIcon, lt.embedded.bandconditions.R.attr.popupTheme, lt.embedded.bandconditions.R.attr.subtitle, lt.embedded.bandconditions.R.attr.subtitleTextAppearance, lt.embedded.bandconditions.R.attr.subtitleTextColor, lt.embedded.bandconditions.R.attr.title, lt.embedded.bandconditions.R.attr.titleMargin, lt.embedded.bandconditions.R.attr.titleMarginBottom, lt.embedded.bandconditions.R.attr.titleMarginEnd, lt.embedded.bandconditions.R.attr.titleMarginStart, lt.embedded.bandconditions.R.attr.titleMarginTop, lt.embedded.bandconditions.R.attr.titleMargins, lt.embedded.bandconditions.R.attr.titleTextAppearance, lt.embedded.bandconditions.R.attr.titleTextColor};

    /**
     * Also holds two distinct theme ids, one from the framework and one from the app.
     */
    public static final int[] ViewAttrs = new int[]{android.R.attr.theme, android.R.attr.focusable, lt.embedded.bandconditions.R.attr.paddingEnd, lt.embedded.bandconditions.R.attr.paddingStart, lt.embedded.bandconditions.R.attr.theme};

    public static final int[] ViewBackgroundAttrs = new int[]{android.R.attr.background, lt.embedded.bandconditions.R.attr.backgroundTint, lt.embedded.bandconditions.R.attr.backgroundTintMode};

    public static final int[] ViewStubAttrs = new int[]{android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};

    /**
     * Static initializers run in the order they are written. These factories and the instances
     * that follow are created once, when the class is first initialized.
     */
    public static final ModeFactory sModeFactory = new ModeFactory(0);
    public static final VariantFactory sVariantFactory = new VariantFactory(0);
    /**
     * Four separate instances are created here and below. Since the class keeps no per-instance
     * state, any of them behaves the same as the others.
     */
    public static final ViewUtilsBase sInstance = new ViewUtilsBase();
    public static final SelectorFactory sSelectorFactory = new SelectorFactory(1);
    public static final ViewUtilsBase sFirstInstance = new ViewUtilsBase();
    public static final ViewUtilsBase sSecondInstance = new ViewUtilsBase();
    public static final ViewUtilsBase sThirdInstance = new ViewUtilsBase();

    /**
     * Plays the same role for setFrame that viewFlagsLookedUp plays for mViewFlags: it is set even
     * when the lookup fails, so the lookup is not retried.
     */
    public static boolean setFrameLookedUp;
    /**
     * Cached accessible handle to View's setFrame(int, int, int, int). It is null when the lookup
     * failed.
     */
    public static Method setFrameMethod;
    /**
     * Mixes the framework layout_gravity id with the app's own anchor, behavior, inset and keyline
     * attribute ids.
     */
    public static final int[] CoordinatorLayoutAttrs = new int[]{lt.embedded.bandconditions.R.attr.keylines, lt.embedded.bandconditions.R.attr.statusBarBackground};
    public static final int[] CoordinatorLayoutChildAttrs = new int[]{android.R.attr.layout_gravity, lt.embedded.bandconditions.R.attr.layout_anchor, lt.embedded.bandconditions.R.attr.layout_anchorGravity, lt.embedded.bandconditions.R.attr.layout_behavior, lt.embedded.bandconditions.R.attr.layout_dodgeInsetEdges, lt.embedded.bandconditions.R.attr.layout_insetEdge, lt.embedded.bandconditions.R.attr.layout_keyline};

    /**
     * Reads the current configuration through CacheConfig.holder each time it is called, so a
     * change to the held config shows up on the next call.
     */
    @Override
    public Object getCacheSize() {
        // The (int) cast narrows whatever numeric type cacheSize returns, and Integer.valueOf then
        // boxes it to satisfy the Object return type.
        return Integer.valueOf((int) CacheConfig.holder.get().cacheSize());
    }

    @Override
    public Object wrap(KeyInput parameter) throws GeneralSecurityException {
        // Wraps the typed key in a new KeyPrimitive on every call, so repeated calls give distinct
        // objects.
        return new KeyPrimitive((TypedKey) parameter);
    }

    @Override
    public void register(Object target, RegistrationCallback callback) {
        RegisteredTarget handle = (RegisteredTarget) target;
    }

    @Override
    public void close(Object object) {
        ((Releasable)object).release();
    }

    /**
     * Sets the view's edges by calling View's own setFrame through reflection. On the first call
     * it looks the method up and makes it accessible. Later calls reuse the cached Method, or
     * return without doing anything if the lookup failed.
     */
    public void setFrame(View view, int left, int top, int right, int bottom) {
        if (!setFrameLookedUp) {
            try {
                // Integer.TYPE is the primitive int class. Integer.class would not match the int
                // parameters and the lookup would throw NoSuchMethodException.
                Class<?>[] paramTypes = {Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
                // getDeclaredMethod searches View itself, including non-public members, but not
                // its superclasses.
                setFrameMethod = View.class.getDeclaredMethod("setFrame", paramTypes);
                // Lets invoke skip the Java access check, which would otherwise reject the call
                // with IllegalAccessException because the method is not public.
                setFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // A failed lookup is logged and setFrameMethod stays null, which turns every later
                // call into a silent no-op.
                Log.i(TAG, "Failed to retrieve setFrame method", e);
            }
            // This runs after the try block, so the flag is set on both success and failure.
            setFrameLookedUp = true;
        }
        if (setFrameMethod != null) {
            try {
                // The four ints are autoboxed into the varargs Object array, and reflection
                // unboxes them back to int for the call.
                setFrameMethod.invoke(view, left, top, right, bottom);
            } catch (IllegalAccessException e) {
                // This should not happen, as we have disabled access checks.
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper, so the caller sees the exception thrown inside
                // setFrame, wrapped once in a RuntimeException.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    /**
     * Writes the visibility bits straight into View's mViewFlags field, after a one-time
     * reflective lookup guarded by viewFlagsLookedUp. It does not go through View's public
     * setVisibility method.
     */
    public void setVisibility(View view, int visibility) {
        if (!viewFlagsLookedUp) {
            try {
                // getDeclaredField searches only View's own declared fields, not those of any
                // superclass.
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                // Logs without the exception. viewFlagsField stays null, so this and every later
                // call skip the write.
                Log.i(TAG, "fetchViewFlagsField: ");
            }
            // Like setFrameLookedUp, this is set on failure too, so the search is not repeated.
            viewFlagsLookedUp = true;
        }
        if (viewFlagsField != null) {
            try {
                // Reads the current flag word so that all bits outside the visibility mask are
                // kept.
                int fieldValue = viewFlagsField.getInt(view);
                // Replace the visibility bits of the view flags.
                viewFlagsField.setInt(view, visibility | fieldValue & ~0xc);
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    /**
     * Prepends to matrix the transform that maps a point in the view's local coordinates to the
     * coordinates of the topmost View ancestor. The result is M * T(-scroll) * T(left, top) * m,
     * so the view's own matrix m is applied to a point first and the root's transform last.
     * Callers normally pass an identity matrix.
     */
    public void transformToRoot(View view, Matrix matrix) {
        // A parent that is not a View, or is null, ends the recursion, so that view counts as the
        // root. The root's own left and top are still applied.
        final ViewParent parent = view.getParent();
        if (parent instanceof View) {
            final View ancestor = (View) parent;
            // Recursing before any local step puts the ancestors' transform outermost: every later
            // pre-operation lands to its right and is applied to a point before it. Recursion
            // depth equals the depth of the hierarchy.
            transformToRoot(ancestor, matrix);
            // Scrolling shifts the parent's content, so a child's position in the parent's own
            // coordinates is its layout offset minus the scroll. For example, a child with top 200
            // inside a parent scrolled by 50 maps the local point (10, 10) to (10, 210), then to
            // (10, 160).
            matrix.preTranslate(-ancestor.getScrollX(), -ancestor.getScrollY());
        }

        // Moves from the view's local coordinates into its parent's content coordinates, using its
        // layout position.
        matrix.preTranslate(view.getLeft(), view.getTop());

        final Matrix m = view.getMatrix();
        // Skips the multiply for an identity matrix, which would leave the result unchanged
        // anyway.
        if (!m.isIdentity()) {
            // preConcat makes the view's own scale, rotation or translation the first step applied
            // to a point.
            matrix.preConcat(m);
        }
    }

    /**
     * Builds the inverse of transformToRoot by appending with post-operations in reverse order:
     * first the root-side steps from the recursion, then +scroll, then -left/top, then the inverse
     * of the view's matrix. Tracing the example from transformToRoot: (10, 160) becomes (10, 210)
     * after +50 scroll, then (10, 10) after -200 top.
     */
    public void transformFromRoot(View view, Matrix matrix) {
        final ViewParent parent = view.getParent();
        if (parent instanceof View) {
            final View ancestor = (View) parent;
            // Recursing first puts the steps from the root down to this view's parent leftmost in
            // the chain, so they are applied to a point before this view's own steps.
            transformFromRoot(ancestor, matrix);
            // Adds the parent's scroll back, turning the parent's local coordinates into its
            // content coordinates.
            matrix.postTranslate(ancestor.getScrollX(), ancestor.getScrollY());
        }

        // Subtracts the view's layout position, which gives coordinates relative to its
        // untransformed top-left corner.
        matrix.postTranslate(-view.getLeft(), -view.getTop());

        final Matrix m = view.getMatrix();
        if (!m.isIdentity()) {
            final Matrix inverse = new Matrix();
            // invert returns false for a singular matrix, such as one with a zero scale. That step
            // is then skipped, and the result ignores the view's own transform.
            if (m.invert(inverse)) {
                // postConcat applies the inverse last, which undoes the view's matrix after every
                // ancestor step has been undone.
                matrix.postConcat(inverse);
            }
        }
    }
}
