package unnamed;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Stands in for the image loader's resource target: a Glide SimpleTarget whose
 * onResourceReady receives the transition as a ResourceTransition.
 */
public abstract class ResourceTarget<R> extends SimpleTarget<R> {

    public abstract void onResourceReady(R resource, ResourceTransition<? super R> transition);

    @Override
    public void onResourceReady(R resource, Transition<? super R> transition) {
        onResourceReady(resource, transition == null ? null : new ResourceTransition<R>(transition));
    }
}
