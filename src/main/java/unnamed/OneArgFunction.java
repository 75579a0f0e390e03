package unnamed;

public interface OneArgFunction<P, R> {
    R invoke(P param);
}
