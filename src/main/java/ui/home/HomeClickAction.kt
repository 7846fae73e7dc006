package ui.home

/**
 * A home icon's click: runs the action the home screen was given.
 */
class HomeClickAction(
    private val kind: Int,
    private val clickAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        clickAction()
    }
}
