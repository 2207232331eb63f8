/*
 * Lets the user pick game categories, then starts a game with them and with the player ids passed
 * in the fragment's arguments. The view model supplies the category list and the selected set as
 * two streams. Both are subscribed when the view is created and cleared with the view. Row taps
 * come back through the adapter callbacks and go to the view model, whose selection stream then
 * drives the start button's fade and the toolbar counter. Starting may ask to confirm adult
 * content before navigating to the game screen.
 */
package fr.melteza.actionouverite.ui.category_chooser

import app.category.ui.CategoryChooserAdapter
import app.sharing.AppAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base2.ToolbarFragment
import fr.melteza.actionouverite.databinding.FragmentCategoryChooserBinding
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.Category
import fr.melteza.actionouverite.model.CategoryItem
import fr.melteza.actionouverite.ui.categories.CategoriesActivity
import fr.melteza.actionouverite.ui.game.GameFragment
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import app.ui.createDialog
import app.premium.ui.PremiumRequiredDialog
import app.prefs.PurchaseState
import app.category.state.CategorySelectionViewModel
import app.category.state.UiEvent
import app.toolbar.ToolbarLabelCounter
import app.util.addTo
import app.util.fadeIn
import app.util.fadeOut

class CategoryChooserFragment : ToolbarFragment(), CategoryChooserAdapter.Callback {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: AppAnalytics

    @Inject
    lateinit var toolbarLabelCounter: ToolbarLabelCounter

    @Inject
    lateinit var navigator: PurchaseState

    private var _binding: FragmentCategoryChooserBinding? = null
    /**
     * Throws if read outside the view's lifetime, that is before onCreateView or after
     * onDestroyView sets the backing field back to null.
     */
    private val binding: FragmentCategoryChooserBinding get() = _binding!!
    private lateinit var viewModel: CategorySelectionViewModel
    private lateinit var playerIds: LongArray
    private val disposables = CompositeDisposable()

    /**
     * Loaded on the first selection change, when the fragment is attached and requireContext
     * works, then reused for every later fade.
     */
    private val showFabAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.fab_show)
    }
    private val hideFabAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.fab_hide)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCategoryChooserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Unlike clear in onDestroyView, dispose also makes the container drop at once any
        // subscription added after this point.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscriptions made in onViewCreated go with the view; a new view makes them again.
        disposables.clear()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        analytics.setCurrentScreen(requireActivity(), "Choose categories")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitleRes(R.string.category_chooser_title)

        // Fails with this message when the fragment was created without arguments built by
        // createArguments.
        playerIds = requireNotNull(arguments?.getLongArray(ARG_PLAYER_IDS)) {
            "player_ids argument is required"
        }
        // Keyed to this fragment, so a recreated view gets the same view model and its current
        // selection.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(CategorySelectionViewModel::class.java)

        val adapter = CategoryChooserAdapter(this)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.categoryList.setLayoutManager(layoutManager)
        binding.categoryList.setAdapter(adapter)
        val animator = binding.categoryList.getItemAnimator()
        // Only a SimpleItemAnimator has this flag, so rows are not cross-faded when rebound; other
        // animators are left unchanged.
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }

        binding.startGameButton.setOnClickListener(this::onStartGameClicked)

        viewModel.observeItems()
            .subscribe { bindCategories(adapter, it) }
            .addTo(disposables)
        viewModel.getSelectedCategoriesFlow()
            .subscribe { updateSelection(it) }
            .addTo(disposables)

        // One-off events go through LiveData tied to the view's lifecycle, so a dialog is only
        // shown while the view is active.
        viewModel.getEvents().observe(viewLifecycleOwner, ::handleEvent)
    }

    private fun onStartGameClicked(view: View) = startGame()

    /**
     * Each emission replaces the whole list and rebinds every row.
     */
    private fun bindCategories(adapter: CategoryChooserAdapter, categories: List<CategoryItem>) {
        adapter.items = categories
        adapter.notifyDataSetChanged()
    }

    private fun updateSelection(selectedCategories: Set<Category>) {
        // Going from one selected category to none hides both the button and the counter;
        // selecting three shows the button with the counter at 3.
        if (selectedCategories.isEmpty()) {
            binding.startGameButton.fadeOut(hideFabAnimation)
            toolbarLabelCounter.hide(binding.rootLayoutToolbar.labelCounter)
        } else {
            binding.startGameButton.fadeIn(showFabAnimation)
            toolbarLabelCounter.show(binding.rootLayoutToolbar.labelCounter, selectedCategories.size)
        }
    }

    private fun handleEvent(event: UiEvent) {
        when (event) {
            is UiEvent.PremiumRequired -> PremiumRequiredDialog.show(parentFragmentManager)
        }
    }

    private fun startGame() {
        // With no selection nothing happens, so a tap while the button is still fading out starts
        // no game.
        val categoryIds = viewModel.getSelectedCategoryIds()
        if (categoryIds.isEmpty()) {
            return
        }

        // Adult categories need an explicit confirmation before the game starts
        if (viewModel.containsAdultContent()) {
            // The ids were read before the dialog opened, so a change to the selection while it is
            // shown is not used. Only Yes navigates and logs; No just closes the dialog.
            requireActivity().createDialog(
                R.string.category_chooser_adult_content_message,
                R.string.category_chooser_adult_content_title
            ) {
                this.setPositiveButton(R.string.yes) {
                    findNavController().navigate(
                        R.id.game_fragment,
                        GameFragment.createArguments(categoryIds, playerIds)
                    )
                    analytics.logNewGame(categoryIds.size)
                    analytics.logGameAdultYes()
                }
                this.setNegativeButton(R.string.no) { }
            }.build()
        } else {
            findNavController().navigate(
                R.id.game_fragment,
                GameFragment.createArguments(categoryIds, playerIds)
            )
            // Both paths log the new game with the number of selected categories, then log which
            // adult-content answer applied.
            analytics.logNewGame(categoryIds.size)
            analytics.logGameAdultNo()
        }
    }

    /**
     * Row toggles reach the view model here, and its selection stream then updates the button and
     * the counter.
     */
    override fun onCategorySelected(category: Category) {
        viewModel.addCategory(category)
    }

    override fun onCategoryDeselected(category: Category) {
        viewModel.removeCategory(category)
    }

    override fun openCategories() {
        CategoriesActivity.startCategoriesWithCreationDialog(requireActivity())
    }

    companion object {
        private const val ARG_PLAYER_IDS = "player_ids"
        /**
         * The default empty array still passes the non-null check in onViewCreated, so a game can
         * start with no player ids.
         */
        fun createArguments(playerIds: LongArray = longArrayOf()): Bundle {
            val bundle = Bundle()
            bundle.putLongArray(ARG_PLAYER_IDS, playerIds)
            return bundle
        }
    }
}
