package unnamed;

/** The scope generated beans are built in; replace() swaps it and gives back the previous one. */
public class InjectionScope {

    private static InjectionScope current;

    public static InjectionScope replace(InjectionScope scope) {
        InjectionScope previous = current;
        current = scope;
        return previous;
    }
}
