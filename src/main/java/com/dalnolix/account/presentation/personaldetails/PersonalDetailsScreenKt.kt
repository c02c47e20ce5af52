/*
 * Renders a personal-details form from a PersonalDetailsUiState and reports every user action
 * through callbacks, keeping only one piece of local state: whether the discard dialog is shown.
 * The system back button (when a dispatcher is supplied) and the toolbar back icon both go through
 * handleBackPress, which opens the confirm dialog only when a SuccessState asks for it. The
 * Scaffold's state is shared with BodyContent, which launches the snackbar that the Scaffold's
 * host then draws. For a SuccessState, BodyContent passes the state to populateList, which fills a
 * lazy list with a header, a divider, one input field per item and a submit button, with the
 * button pushed to the bottom by a custom arrangement.
 */
package com.dalnolix.account.presentation.personaldetails

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalnolix.DrawableResources
import com.dalnolix.R
import com.dalnolix.app.ScreenState
import com.dalnolix.app.appFontFamily
import com.dalnolix.app.composables.ButtonStyle
import com.dalnolix.app.composables.FieldState
import com.dalnolix.app.composables.Illustrations
import com.dalnolix.app.composables.ImageTitleBlock
import com.dalnolix.app.composables.OutlinedTextField
import com.dalnolix.app.composables.ProgressButton
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.app.resolveMessage
import com.dalnolix.flash.composables.CenteredProgress
import com.dalnolix.flash.composables.survey.BackHandler
import com.dalnolix.flash.composables.survey.ConfirmDialog
import com.dalnolix.flash.survey.ApplySurveyTheme
import com.dalnolix.onboarding.auth.passwordless.register.input.SnackbarContent

/**
 * Entry composable for the screen; showDiscardDialog is held with remember, so it survives
 * recomposition but not a configuration change, and it is the only state that does not come from
 * uiState.
 */
@Composable
fun PersonalDetailsScreen(
    uiState: PersonalDetailsUiState,
    onBackButtonClick: () -> Unit,
    onValueChanged: (String, String) -> Unit,
    onClick: () -> Unit,
    onSnackbarDismissed: () -> Unit,
    onBackPressedDispatcher: OnBackPressedDispatcher? = null,
) {
    // This runs on every recomposition, so the bars are set back to white each time this screen
    // recomposes.
    rememberSystemUiController().setSystemBarsColor(color = Color.White)
    val showDiscardDialog = remember { mutableStateOf(false) }

    // With no dispatcher, no back handler is registered here and only the toolbar icon goes
    // through handleBackPress.
    onBackPressedDispatcher?.let { dispatcher ->
        val handleBack: () -> Unit = remember(uiState, onBackButtonClick) {
            { handleBackPress(uiState,
                onShowingDialog = { showDiscardDialog.value = true },
                onBack = onBackButtonClick)
                Unit
            }
        }
        // handleBack is keyed on uiState and onBackButtonClick, so a new lambda is built whenever
        // either changes and a back press is never judged against an earlier state.
        BackHandler(dispatcher = dispatcher, onBackPressed = handleBack)
    }

    ApplySurveyTheme {
        Surface {
            // Only a SuccessState carries snackbar state; for LoadingState, IdleState or a
            // non-Message snackbar state, message is null, so neither the snackbar host below nor
            // the LaunchedEffect in BodyContent shows anything.
            val screenState = (uiState as? PersonalDetailsUiState.SuccessState)?.snackBarUiState
            val message = screenState as? ScreenState.Message
            // The same scaffoldState goes to the Scaffold and to BodyContent, so showSnackbar
            // there targets the host drawn by the snackbarHost lambda here.
            val scaffoldState = rememberScaffoldState()
            // Confirming calls onBackButtonClick without clearing the flag; dismissing only clears
            // the local flag and leaves uiState untouched.
            if (showDiscardDialog.value) {
                ConfirmDialog(
                    onConfirmClick = { onBackButtonClick() },
                    onDismiss = { showDiscardDialog.value = false }
                )
            }
            // The navigation icon repeats the back-press logic rather than calling handleBack, so
            // it works even when no dispatcher was passed.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                scaffoldState = scaffoldState,
                topBar = {
                    TopAppBar(
                        title = PersonalDetailsComposables.titleContent,
                        navigationIcon = {
                            IconButton(
                                onClick = {
                                    handleBackPress(uiState,
                                        onShowingDialog = { showDiscardDialog.value = true },
                                        onBack = onBackButtonClick)
                                },
                                content = PersonalDetailsComposables.iconContent
                            )
                        },
                        backgroundColor = Color.White,
                        elevation = 0.dp,
                    )
                },
                snackbarHost = { snackbarHostState ->
                    if (message != null) {
                        // SnackbarContent only draws what the host state holds; the showSnackbar
                        // call that fills it runs in BodyContent.
                        SnackbarContent(message, snackbarHostState)
                    }
                },
                content = { padding ->
                    BodyContent(
                        uiState,
                        padding,
                        message,
                        scaffoldState,
                        onSnackbarDismissed,
                        onValueChanged,
                        onClick
                    )
                }
            )
        }
    }
}

/**
 * The state's showDiscardDialog flag only requests confirmation, and the local flag decides what
 * is displayed. For example, a SuccessState with showDiscardDialog = true calls onShowingDialog,
 * so the dialog appears and navigation waits for confirmation. With false, or with LoadingState or
 * IdleState, it calls onBack at once.
 */
private fun handleBackPress(
    uiState: PersonalDetailsUiState,
    onShowingDialog: () -> Unit,
    onBack: () -> Unit
) {
    val isShowingDialog = (uiState as? PersonalDetailsUiState.SuccessState)?.showDiscardDialog == true
    if (isShowingDialog) onShowingDialog() else onBack()
}

/**
 * Chooses the body from the state; only the SuccessState branch uses message, scaffoldState and
 * the callbacks, so the other two branches ignore them.
 */
@Composable
private fun BodyContent(
    uiState: PersonalDetailsUiState,
    padding: PaddingValues,
    message: ScreenState.Message?,
    scaffoldState: ScaffoldState,
    onSnackbarDismissed: () -> Unit,
    onValueChanged: (String, String) -> Unit,
    onClick: () -> Unit,
) {
    when (uiState) {
        PersonalDetailsUiState.LoadingState -> {
            ImageTitleBlock(
                title = stringResource(R.string.errorTitle),
                subtitle = stringResource(R.string.errorMessage),
                image = Illustrations.Illustration(DrawableResources.errorImage),
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
            )
        }

        PersonalDetailsUiState.IdleState -> {
            CenteredProgress(modifier = Modifier.padding(padding))
        }

        is PersonalDetailsUiState.SuccessState -> {
            // Read here, in composable scope, because populateList builds the IME actions outside
            // composition and needs the manager passed in.
            val focusManager = LocalFocusManager.current
            val modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White)
                .let { it }
            Box(
                modifier = modifier.padding(padding),
                contentAlignment = Alignment.TopStart
            ) {
                if (message != null) {
                    val messageText = message.message.resolveMessage()
                    // Keyed on the message, so the snackbar is shown once each time this branch
                    // enters composition and again when a different message replaces the shown
                    // one. Only a dismissal reports back through onSnackbarDismissed; an action
                    // result is ignored.
                    LaunchedEffect(messageText) {
                        val result = scaffoldState.snackbarHostState.showSnackbar(messageText)
                        when (result) {
                            SnackbarResult.Dismissed -> onSnackbarDismissed()
                            SnackbarResult.ActionPerformed -> {}
                        }
                    }
                }

                // Remembered with no keys, so one arrangement object is reused across
                // recompositions. Every item except the last is stacked from the top with no gaps,
                // and the last is placed so that its bottom edge meets totalSize.
                val bottomArrangement = remember {
                    object : Arrangement.Vertical {
                        override fun Density.arrange(
                            totalSize: Int,
                            sizes: IntArray,
                            outPositions: IntArray
                        ) {
                            // Running top offset; it grows only for items before the last, so the
                            // last item's position depends on totalSize and its own size alone.
                            // For example, totalSize 800 and sizes [40, 10, 60, 60, 100] give
                            // positions [0, 40, 50, 110, 700]. A single item counts as the last
                            // item, so it sits at the bottom.
                            var current = 0
                            sizes.forEachIndexed { index, size ->
                                if (index == sizes.lastIndex) {
                                    // anchor the last item's bottom edge to totalSize
                                    outPositions[index] = totalSize - size
                                } else {
                                    outPositions[index] = current
                                    current += size
                                }
                            }
                        }
                    }
                }

                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The list is given the full height so the arrangement has spare space below
                    // the fields in which to push the button down; the content padding is 24dp on
                    // each side except 8dp at the bottom.
                    LazyColumn(
                        modifier = Modifier.fillMaxHeight(),
                        contentPadding = PaddingValues(24.dp, 24.dp, 24.dp, 8.dp),
                        reverseLayout = false,
                        verticalArrangement = bottomArrangement,
                        content = {
                            populateList(
                                uiState,
                                onValueChanged,
                                focusManager,
                                onClick,
                                this
                            )
                        },
                    )
                }
            }
        }
    }
}

/**
 * Must only be called with a SuccessState, because both casts below throw for any other state.
 * Items are added in a fixed order: header, divider, one field per entry and the button last, so
 * bottomArrangement anchors the button. With four entries, the list holds seven items.
 */
private fun populateList(
    uiState: PersonalDetailsUiState,
    onValueChanged: (String, String) -> Unit,
    focusManager: FocusManager,
    onClick: () -> Unit,
    scope: LazyListScope,
) {
    scope.item(content = PersonalDetailsComposables.itemContent)
    scope.item(content = PersonalDetailsComposables.dividerContent)
    // items is read once, when the list content is built, and the lambda below indexes into that
    // same list.
    val items = (uiState as PersonalDetailsUiState.SuccessState).items
    scope.items(
        count = items.size,

        ) { index: Int ->
        val item = items[index]
        // Each field reports edits as (item.key, value), so the caller tells the fields apart by
        // key rather than by position. Every field, including the last, moves focus down when the
        // IME Next action is pressed.
        OutlinedTextField(
            type = FieldState.Input(
                title = FieldState.OptionalText.Present(stringResource(item.title)),
                text = item.input,
                errorState = item.error,
                placeholder = FieldState.OptionalText.Absent,
                enabled = true,
                keyboardType = KeyboardType.Text,
            ),
            onValueChange = { value -> onValueChanged(item.key, value) },
            action = ImeAction.Next,
            actions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Down)
            }),
        )
    }
    // The spacer sits inside the button item, so the 12dp gap moves with the button when it is
    // anchored to the bottom.
    scope.item {
        Spacer(Modifier.height(12.dp))
        val buttonStyle = ButtonStyle(
            textColor = Color.White,
            upperCase = false,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ColorPalette.primaryColor(),
                contentColor = Color.White
            ),
        )
        val buttonState =
            (uiState as PersonalDetailsUiState.SuccessState).buttonState
        // buttonState comes from the SuccessState, so ProgressButton's state is driven by the
        // caller, and this code only forwards the click.
        ProgressButton(buttonStyle, buttonState, onClick = { onClick() })
    }
}

/**
 * Draws an outlined circular badge holding the header icon, followed by the bold personal-details
 * title. The badge and the title are spaced 16dp apart and aligned to the top.
 */
@Composable
internal fun ProfileHeader() {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The circle is 32dp with a 1dp outline-colored border, and the icon inside it is centered
        // at half that size.
        Box(
            modifier = Modifier
                .size(32.dp)
                .border(
                    width = 1.dp,
                    color = ColorPalette.outline(),
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(DrawableResources.headerIcon),
                contentDescription = null,
                modifier = Modifier.size(16.dp), // icon size inside circle
                tint = ColorPalette.outline()
            )
        }
        Text(
            text = stringResource(R.string.personalDetailsTitle),
            color = ColorPalette.textPrimary(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
            lineHeight = 26.sp,
        )
    }
}
