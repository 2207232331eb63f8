/*
 * Lets the user pick players from a list and then move on to choosing categories.
 * SelectPlayersViewModel owns the players and the selection. PlayersAdapter reads the selection
 * through viewModel::isSelected and reports taps through the PlayerActionListener methods, which
 * forward to the view model. Two LiveData streams, observed with the view lifecycle, feed the list
 * and the selected count. The count shows or hides a floating button and a toolbar counter, and
 * the button navigates to the category chooser with the view model's player ids.
 */
package fr.melteza.actionouverite.ui.select_players

import fr.melteza.actionouverite.databinding.SelectPlayersBinding
import app.selectplayers.PlayersAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base2.ToolbarFragment
import app.sharing.AppAnalytics
import app.util.fadeIn
import app.util.fadeOut
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.Player
import fr.melteza.actionouverite.ui.category_chooser.CategoryChooserFragment
import app.toolbar.ToolbarLabelCounter
import app.selectplayers.SelectPlayersViewModel
import javax.inject.Inject

class SelectPlayersFragment : ToolbarFragment(), PlayersAdapter.PlayerActionListener {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var analytics: AppAnalytics
    @Inject lateinit var toolbarLabelCounter: ToolbarLabelCounter

    /**
     * The binding exists only between onCreateView and onDestroyView. bindingNotNull throws outside
     * that window.
     */
    private var binding: SelectPlayersBinding? = null
    private val bindingNotNull: SelectPlayersBinding
        get() = binding!!

    private lateinit var viewModel: SelectPlayersViewModel

    /**
     * Lazy because requireContext needs an attached fragment. Each animation is loaded once and
     * reused for every fade.
     */
    private val showFabAnimation by lazy { AnimationUtils.loadAnimation(requireContext(), R.anim.fab_show) }
    private val hideFabAnimation by lazy { AnimationUtils.loadAnimation(requireContext(), R.anim.fab_hide) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelectPlayersBinding.inflate(inflater, container, false)
        return bindingNotNull.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        analytics.setCurrentScreen(requireActivity(), "Select players")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitleRes(R.string.select_players_title)

        viewModel = ViewModelProvider(this, viewModelFactory).get(SelectPlayersViewModel::class.java)

        // The adapter gets a function reference, not a copy of the selection, so each bind asks
        // the view model for the current state.
        val adapter = PlayersAdapter(this, viewModel::isSelected)
        val layoutManager = LinearLayoutManager(requireContext())
        bindingNotNull.playersList.layoutManager = layoutManager
        bindingNotNull.playersList.adapter = adapter
        val itemAnimator = bindingNotNull.playersList.itemAnimator
        // Turning off change animations stops the default animator from cross-fading a row each
        // time its selection changes. Animators of other types are left as they are.
        if (itemAnimator is SimpleItemAnimator) itemAnimator.supportsChangeAnimations = false

        bindingNotNull.chooseCategoriesButton.setOnClickListener {
            // The ids are read from the view model at tap time and wrapped by
            // CategoryChooserFragment.createArguments into the destination's arguments.
            findNavController().navigate(R.id.choose_category_fragment, CategoryChooserFragment.createArguments(viewModel.getPlayerIds()))
        }

        // This runs in every onViewCreated, including when the view is rebuilt, while the
        // fragment-scoped view model outlives the view.
        viewModel.load()

        // viewLifecycleOwner stops these observers before onDestroyView clears the binding, so
        // bindingNotNull cannot throw inside them.
        viewModel.players.observe(viewLifecycleOwner, { players: List<Player> ->
            adapter.submitList(players)
        })

        // A null count changes nothing. Zero fades the button out and hides the counter. A
        // positive count, say 3, fades the button in and shows 3 in the toolbar label.
        viewModel.selectedCount.observe(viewLifecycleOwner, { countPlayers: Int? ->

            if (countPlayers != null) {
                if (countPlayers > 0)
                {
                    bindingNotNull.chooseCategoriesButton.fadeIn(showFabAnimation)
                    toolbarLabelCounter.show(
                        bindingNotNull.rootLayoutToolbar.labelCounter,
                        countPlayers
                    )
                }
                else {
                    bindingNotNull.chooseCategoriesButton.fadeOut(hideFabAnimation)
                    toolbarLabelCounter.hide(bindingNotNull.rootLayoutToolbar.labelCounter)
                }
            }
        })
    }

    // **********************************************************
    // PlayersAdapter.PlayerActionListener

    override fun onPlayerSelected(player: Player) {
        viewModel.selectPlayer(player)
    }

    override fun onPlayerRemoved(player: Player) {
        viewModel.removePlayer(player)
    }


}
