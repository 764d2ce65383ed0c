package unnamed;

import com.bumptech.glide.request.transition.Transition;

/**
 * Stands in for the image loader's transition type: wraps the Glide Transition it was given.
 */
public class ResourceTransition<R> implements Transition<R> {

    private final Transition<? super R> transition;

    ResourceTransition(Transition<? super R> transition) {
        this.transition = transition;
    }

    @Override
    public boolean transition(R current, ViewAdapter adapter) {
        return transition.transition(current, adapter);
    }
}
