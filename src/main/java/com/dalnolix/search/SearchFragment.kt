/*
 * Runs a search screen whose behaviour is chosen by an integer search type: onCreate gets the
 * matching view model from the factory, onCreateView hosts a Compose search bar that forwards
 * query text to it, and onViewCreated wires placeholders, toolbar, back handling and the list
 * before subscribing to the view model's results stream. Each result goes to the adapter and then
 * to a results controller that switches between list and placeholders through a shared
 * FlipperController. The view model outlives the view, so onDestroyView stores the list position
 * in it and handleResults restores it once for type SEARCH_NOT_REQUIRED.
 */
package com.dalnolix.search

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.dalnolix.R
import com.dalnolix.account.presentation.PlaceholderView
import com.dalnolix.app.ImageUrlBuilder2
import com.dalnolix.app.extensions.ShimmerStateHolder
import com.dalnolix.app.extensions.hide
import com.dalnolix.app.extensions.hideKeyboard
import com.dalnolix.app.extensions.navigateSafe
import com.dalnolix.app.extensions.show
import com.dalnolix.app.extensions.showSnackBar
import com.dalnolix.app.presentation.FlipperController
import com.dalnolix.databinding.PlaceholderScreenBinding
import com.dalnolix.feed.presentation.answer.rating.rate.RateEntityActivity
import com.dalnolix.feed.presentation.answer.rating.search.ratingAnimator
import javax.inject.Inject

class SearchFragment : HiltSearchFragment() {

    @Inject
    lateinit var entityImageUrlTransformer: ImageUrlBuilder2

    @Inject
    lateinit var searchViewModelFactory: SearchViewModelFactory

    /**
     * Assigned in onCreate, so onCreateView, the Compose lambda and every later callback can use
     * it.
     */
    lateinit var viewModel: SearchViewModel

    /**
     * Non-null only between onCreateView and onDestroyView; every `!!` below relies on being
     * called inside that window.
     */
    private var binding: PlaceholderScreenBinding? = null

    private val args by navArgs<SearchFragmentArgs>()

    /**
     * The type newInstance put in the arguments; without it, the navigation argument.
     */
    private val searchType by lazy {
        // Evaluated once on first use, which is onCreate, so the value stays fixed for the
        // fragment's life.
        arguments?.takeIf { it.containsKey(SEARCH_TYPE) }?.getInt(SEARCH_TYPE) ?: args.searchType
    }

    /**
     * Needs a context, so it is first touched in setupRecyclerView; being a fragment field it
     * outlives each view, which is why onDestroyView detaches it from the list.
     */
    private val adapter by lazy {
        ResultAdapter(
            context = requireContext(),
            imageUrlTransformer = entityImageUrlTransformer
        ).apply {
            // For SEARCH_NOT_REQUIRED the row opens the entity page inside the nav graph, passing
            // startRating as url; for the other types it starts RateEntityActivity with the same
            // uuid and startRating.
            ratingListener = object : ResultAdapter.ImageLoader {
                override fun load(imageView: ImageView, uuid: String, startRating: String?) {
                    if (searchType == SEARCH_NOT_REQUIRED) {
                        requireActivity().hideKeyboard()
                        findNavController().navigateSafe(
                            OpinionsEntitySearchDirections.toEntityPageDirections(
                                entityUuid = uuid,
                                url = startRating
                            )
                        )
                    } else {
                        RateEntityActivity.start(requireActivity(), uuid, startRating)
                    }
                }
            }
            // The base view model ignores selections, so only an overriding subclass reacts.
            listener = object : ResultAdapter.TextSelectListener {
                override fun onTextSelected(uuid: String) {
                    viewModel.onItemSelected(uuid)
                }
            }
        }
    }

    /**
     * Cleared, not disposed, in onDestroyView, so it accepts the new subscription when the view is
     * created again.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * Gets the binding's flipper in setupPlaceholderAnimator and is shared with resultsController.
     */
    private val loadingAnimator by lazy { FlipperController() }

    private val resultsController by lazy {
        // The callback lets the controller show the error snackbar without knowing the binding.
        SearchResultsController(loadingAnimator) { showErrorSnackBar() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Types 2 and 3 need arguments holding their keys, and any other type makes the factory
        // throw IllegalArgumentException.
        viewModel = searchViewModelFactory.createViewModel(
            fragment = this,
            searchType = searchType,
            arguments = arguments
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = PlaceholderScreenBinding.inflate(inflater, container, false).run {
        binding = this

        composeView.apply {
            // Disposes the composition with the view's lifecycle rather than the fragment's,
            // matching how binding is released.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SearchBar(
                    onQueryChanged = { query ->
                        viewModel.onQueryChanged(query)
                    }
                )
            }
        }

        root
    }

    override fun onDestroyView() {
        // save the state of the list position
        val layoutManager = binding!!.list.layoutManager as LinearLayoutManager

        // The view model outlives the view, so handleResults can scroll back to this index after
        // the view is recreated.
        viewModel.scrollPosition = layoutManager.findFirstCompletelyVisibleItemPosition()

        // Unregisters the list from the adapter, which the fragment keeps beyond this view.
        binding!!.list.adapter = null

        // Ends the results subscription so handleResults never runs once binding is null.
        disposables.clear()

        super.onDestroyView()

        binding = null
    }

    override fun onStop() {
        super.onStop()

        // Lets the view model tell a configuration change from a real stop; with no activity
        // attached it reports false.
        viewModel.onStopped(activity?.isChangingConfigurations ?: false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: resultsController needs its placeholder animator and the list its adapter
        // before observeResults can deliver the first result.
        setupPlaceholderAnimator()
        setupToolbar()
        setupBackNavigation()
        setupRecyclerView()
        bindPlaceholders()
        observeResults()
    }

    private fun setupRecyclerView() = binding!!.run {
        val layoutManager = LinearLayoutManager(requireContext())

        list.run {
            this.layoutManager = layoutManager
            adapter = this@SearchFragment.adapter
            // Returning false leaves the touch to the list, so it still scrolls while the keyboard
            // is hidden.
            setOnTouchListener { _, _ ->
                activity?.hideKeyboard()
                false
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Fires on every scroll event in either direction, passing the last visible
                    // position and the current item count.
                    viewModel.onListScrolled(
                        layoutManager.findLastVisibleItemPosition(),
                        layoutManager.itemCount
                    )
                }
            })
        }

    }

    private fun setupToolbar() = binding!!.run {
        val title = toolbar.resources.getString(R.string.voters_question)

        toolbar.run {
            setTitle(title)
            setNavigationIcon(R.drawable.ic_arrow_lefter)
        }
    }

    private fun setupBackNavigation() = binding!!.run {
        toolbar.setNavigationOnClickListener { navigateBack() }

        // Bound to viewLifecycleOwner, so the callback goes away with the view; it removes itself
        // first so the dispatcher does not route another back press to it.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    remove()
                    navigateBack()
                }
            })

        toolbar.setNavigationOnClickListener { navigateBack() }
    }

    private fun navigateBack() {
        // Rating and survey searches finish the host activity with its exit transition;
        // SEARCH_NOT_REQUIRED pops back within the nav graph.
        if (searchType == SEARCH_REQUIRED_RATING || searchType == SEARCH_REQUIRED_SURVEY) {
            requireActivity().finishAfterTransition()
        } else {
            findNavController().navigateUp()
        }
    }

    private fun setupPlaceholderAnimator() {
        val binding = this.binding!!

        loadingAnimator.setFlipper(binding.flipper)

        // Must be set before observeResults, since resultsController uses it when showing results.
        resultsController.placeholderAnimator = createPlaceholderAnimator(binding)
    }

    private fun createPlaceholderAnimator(
        binding: PlaceholderScreenBinding
    ) = ratingAnimator {
        setFirstView(binding.firstPlaceholder.binding.header)
        setSecondView(binding.secondPlaceholder.binding.header)
        setThirdView(binding.thirdPlaceholder.binding.header)
        setOptionalView(binding.firstPlaceholder.binding.subheader)
    }

    /**
     * Binds the empty, no-results and error texts from the view model to the first, second and
     * third placeholder views.
     */
    private fun bindPlaceholders() = with(viewModel.placeholders) {
        binding!!.run {
            bindPlaceholder(
                firstPlaceholder,
                emptyPlaceholder.title,
                emptyPlaceholder.subtitle
            )

            bindPlaceholder(
                firstPlaceholder,
                emptyPlaceholder.title,
                emptyPlaceholder.subtitle
            )

            bindPlaceholder(
                secondPlaceholder,
                this@with.noResultsPlaceholder.title,
                this@with.noResultsPlaceholder.subtitle
            )

            bindPlaceholder(
                thirdPlaceholder,
                errorPlaceholder.title,
                errorPlaceholder.subtitle
            )
        }
    }

    private fun bindPlaceholder(
        view: PlaceholderView,
        @StringRes headerRes: Int,
        @StringRes subHeaderRes: Int?
    ) {
        view.findViewById<TextView>(R.id.titleText).text = view.resources.getString(headerRes)
        val subHeader = view.findViewById<TextView>(R.id.itemBadge)
        // A null subtitle hides the badge instead of leaving earlier text; e.g. a placeholder with
        // only a title shows just titleText.
        if (subHeaderRes != null) {
            subHeader.text = subHeader.resources.getString(subHeaderRes)
            subHeader.show()
        } else {
            subHeader.hide()
        }
    }

    private fun showErrorSnackBar() {
        // Anchored to the toolbar and reset to the Idle shimmer state; reached only through
        // resultsController's error callback.
        binding!!.toolbar.showSnackBar {
            textResId = R.string.search_instamatic_problems
            duration = Snackbar.LENGTH_LONG
            configure {
                setState(ShimmerStateHolder.ShimmerState.Idle.INSTANCE)
            }
        }
    }

    private fun observeResults() {
        // Delivered on the main thread because handleResults touches views; kept in disposables so
        // onDestroyView ends it.
        val disposable = viewModel.resultsStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::handleResults)
        disposables.add(disposable)
    }

    private fun handleResults(resultModel: SearchResultModel) {
        with(this) {
            // The adapter gets the data first, then the controller decides whether the list or a
            // placeholder is visible.
            adapter.updateResults(resultModel)
            resultsController.showSearchResults(resultModel)
            // Restores once: with scrollPosition 12 the list jumps to 12 and the value drops to 0,
            // so later results leave the scroll alone; 0 means nothing to restore.
            if (searchType == SEARCH_NOT_REQUIRED && viewModel.scrollPosition != 0) {
                binding!!.list.scrollToPosition(viewModel.scrollPosition)
                viewModel.scrollPosition = 0
            }
        }
    }

    companion object {
        /**
         * Private because only newInstance writes it; the other keys are public since the factory
         * reads them.
         */
        private const val SEARCH_TYPE = "searchType"
        const val SURVEY_UUID = "surveyUuid"
        const val QUESTION_UUID = "questionUuid"
        const val QUESTION_TYPE = "questionType"
        const val ITEMS_TYPE = "itemsType"
        const val ENTITIES_UUID = "entitiesUuid"
        /**
         * Matched in the factory, navigateBack, the row listener and handleResults; any other
         * value makes the factory throw.
         */
        const val SEARCH_NOT_REQUIRED = 1
        const val SEARCH_REQUIRED_RATING = 2
        const val SEARCH_REQUIRED_SURVEY = 3

        fun newInstance(
            searchType: Int,
            surveyUuid: String? = null,
            questionUuid: String? = null,
            entitiesUuid: List<String>? = null,
            questionType: String? = null,
            itemsType: String? = null
        ) = SearchFragment().also {
            // Null values are still stored under their keys, and the factory's `!!` on the
            // required keys throws for types 2 and 3 when they are null.
            it.arguments = Bundle().apply {
                putInt(SEARCH_TYPE, searchType)
                putString(SURVEY_UUID, surveyUuid)
                putString(QUESTION_UUID, questionUuid)
                putString(QUESTION_TYPE, questionType)
                putString(ITEMS_TYPE, itemsType)
                // Copied into an ArrayList, since the bundle stores only that List implementation.
                if (entitiesUuid != null) putStringArrayList(ENTITIES_UUID, ArrayList(entitiesUuid))
            }
        }
    }
}
