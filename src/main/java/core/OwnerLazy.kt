package core

import androidx.lifecycle.ViewModelStoreOwner

/** The lazily resolved owner that a view-model delegate reads its store and extras from. */
typealias OwnerLazy = Lazy<ViewModelStoreOwner>
