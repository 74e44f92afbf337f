/*
 * Holds a product list together with a listener of type NoOpListener.
 */
package app.store.state;

import app.ui.home.listener.NoOpListener;
import com.telvovex.moneyback.model.MbProduct;

import java.util.List;

public class ProductState {
    public List<MbProduct> products;
    public NoOpListener parent;
}
