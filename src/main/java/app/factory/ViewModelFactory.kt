/*
 * Looks up the provider for the exact requested class and returns the new view model it builds. A
 * subclass or an unregistered class throws IllegalArgumentException.
 */
package app.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Builds view models from the graph's map of providers, keyed by view model class.
 */
class ViewModelFactory(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass]
            ?: throw IllegalArgumentException("Unknown view model class $modelClass")
        // The cast is unchecked; it holds as long as each map key is paired with a provider of
        // that same class.
        return creator.get() as T
    }
}
