/*
 * Creates a model with an empty list and, through the model's change callback, tells the view at
 * once that its state is empty.
 */
package selvetro.empty

import com.minonia.print.service.ux.selvetro.views.SelveTroView
import selvetro.model.SelveTroModel

class SelveTroEmptyStateController(
        private var activity: SelveTroView)
    : SelveTroModel.ChangeListener {

    /**
     * Must be declared before the init block, because onChanged reads this property during
     * construction.
     */
    private var model = SelveTroModel(ArrayList(), this)

    init {
        model.notifyChanged()
    }

    override fun onChanged() {
        activity.updateFragment(model.isEmpty)
    }
}
