package app.login

/**
 * The register screen's view model: RegisterScreenContent, RegisterLambda and submitRegister name
 * it AuthViewModel, ActionRunner (send code) names it RegisterViewModel; both are one class.
 */
typealias AuthViewModel = RegisterViewModel
