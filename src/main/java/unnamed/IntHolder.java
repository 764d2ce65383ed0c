package unnamed;

// The app's int box, used as a map marker's tag (the seller's index).
public class IntHolder {

    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
