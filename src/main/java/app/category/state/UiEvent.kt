/*
 * One-shot signals the category selection model sends to its screen.
 */
package app.category.state

sealed class UiEvent {
	object PremiumRequired : UiEvent()
}
