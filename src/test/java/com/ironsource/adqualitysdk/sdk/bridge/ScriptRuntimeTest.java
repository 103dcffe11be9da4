/*
 * Evaluates small script trees directly against an Environment and checks their results. The
 * checks cover number typing in arithmetic, comparison and truth rules, which scope a name is
 * declared and assigned in, while and for loops with break, continue and return, if/else,
 * try/catch, and building lists, JSON maps, element reads and field reads. The helpers c, v, block
 * and let cut down the tree-building, and eval resolves an expression in the test's root scope and
 * unwraps its value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.junit.Test;

// Trees are built as the interpreter's callers build them: expressions over a SourcePosition
// position, statements over expressions, blocks opening a child scope. Plain JUnit: the nodes
// touch no Android state.
public class ScriptRuntimeTest {

    private static final SourcePosition AT = SourcePosition.of("test", 1);
    /**
     * A root scope with no parent; JUnit makes a new instance for each test method, so every test
     * starts with an empty root.
     */
    private final Environment env = new Environment(null);

    private static Expression c(Object value) {
        return new ConstantExpression<>(value, AT);
    }

    private static Variable v(String name) {
        return new Variable(name, AT);
    }

    /**
     * Resolves with null as the second argument, then unwraps the result holder to the plain
     * value.
     */
    private Object eval(Expression e) {
        return e.resolve(env, null).getValue();
    }

    private static ListChain block(Step... steps) {
        return new ListChain(Arrays.asList(steps));
    }

    /**
     * A declaration statement: it declares the name in the scope that runs it and assigns the
     * value, so inside a block the name lives only in that block's child scope.
     */
    private static Step let(String name, Object value) {
        return new ListNode(Collections.<Expression>singletonList(new VariableNode(v(name), c(value), AT)));
    }

    @Test
    public void arithmeticKeepsTheWidestNumberTypeAndAddConcatenatesStrings() {
        // int plus int stays int (5), while int plus long widens to long (5L).
        assertEquals(5, eval(new AddOperation(c(2), c(3), AT)));
        assertEquals(5L, eval(new AddOperation(c(2), c(3L), AT)));
        // A string on either side makes add concatenate, so "a" + 1 gives "a1".
        assertEquals("a1", eval(new AddOperation(c("a"), c(1), AT)));
        assertEquals(-1, eval(new SubtractNumberOperator(c(2), c(3), AT)));
        assertEquals(7.5, eval(new MultiplyNumberOperator(c(2.5), c(3), AT)));
        // Two ints divide with truncation, 7 / 2 = 3; a double operand gives 7.0 / 2 = 3.5.
        assertEquals(3, eval(new Divide(c(7), c(2), AT)));
        assertEquals(3.5, eval(new Divide(c(7.0), c(2), AT)));
        assertEquals(1, eval(new ModuloNumberOperator(c(7), c(3), AT)));
    }

    @Test
    public void comparisonsAndLogic() {
        // Numbers compare by value across types, so 2 equals 2.0; two distinct plain Objects are
        // not equal.
        assertEquals(true, eval(new Equality(c(2), c(2.0), AT)));
        assertEquals(true, eval(new Equality(c("a"), c("a"), AT)));
        assertEquals(false, eval(new Equality(c(new Object()), c(new Object()), AT)));
        assertEquals(true, eval(new ComparisonStringDecoder(c("a"), c("b"), AT)));
        assertEquals(false, eval(new ComparisonStringDecoder(c(1), c(1L), AT)));
        // Ordering is true when the left side is greater (3 > 2), while TeaStringDecoder is false
        // for the same pair.
        assertEquals(true, eval(new Ordering(c(3), c(2), AT)));
        assertEquals(false, eval(new TeaStringDecoder(c(3), c(2), AT)));
        assertEquals(true, eval(new GreaterOrEqualExpression(c("b"), c("b"), AT)));
        assertEquals(true, eval(new VolumeStringDecoder(c(1.5), c(2), AT)));
        // 0 counts as false, so the AND is false, and null counts as false, so NOT null is true.
        assertEquals(false, eval(new LogicalAnd(c(true), c(0), AT)));
        assertEquals(true, eval(new NotExpression(c(null), AT)));
    }

    @Test
    public void scopesShadowAndAssignWhereDeclared() {
        env.push(Collections.singletonList("x"));
        env.set("x", 1);
        Environment inner = new Environment(env);
        // inner declares no x, so its set writes to env's x, which becomes 2.
        inner.set("x", 2);
        assertEquals(2, env.get("x"));
        // Once inner declares its own x, writes through inner go there (3) and env's x stays 2.
        inner.push(Collections.singletonList("x"));
        inner.set("x", 3);
        assertEquals(3, inner.get("x"));
        assertEquals(2, env.get("x"));
        // lookup gives null for an undeclared name, while get throws NoSuchElementException.
        assertNull(env.lookup("nothing"));
        try {
            env.get("nothing");
            fail();
        } catch (NoSuchElementException expected) {
        }
        // A block's declarations end with the block.
        block(let("y", 1)).evaluate(env, null);
        assertNull(env.lookup("y"));
    }

    @Test
    public void whileLoopRunsUntilItsConditionFailsOrABreak() {
        env.push(Collections.singletonList("i"));
        env.set("i", 0);
        // A while loop whose condition is 3 > i: i goes 0, 1, 2, 3 and the loop stops at 3.
        new ConditionalChain(new Ordering(c(3), v("i"), AT), block(new WrapperNode(new PostIncrement(v("i"), AT)))).evaluate(env, null);
        assertEquals(3, env.get("i"));
        // An if whose then-branch is a NullTerm; as the loop body's last step it ends the loop
        // once i equals 5.
        Step breakAtFive = new ConditionalExpression(new Equality(v("i"), c(5), AT), new NullTerm(), null);
        // The condition is always true, so only the break ends it: from 3, i is raised to 4, then
        // to 5, where the break stops it.
        new ConditionalChain(c(true), block(new WrapperNode(new PostIncrement(v("i"), AT)), breakAtFive)).evaluate(env, null);
        assertEquals(5, env.get("i"));
    }

    @Test
    public void forLoopSkipsOnContinueAndFunctionsReturn() {
        env.push(Arrays.asList("i", "sum"));
        env.set("sum", 0);
        // A ResetNode when i is 2 skips the rest of that pass, so the add is left out for that
        // value.
        Step skipTwo = new ConditionalExpression(new Equality(v("i"), c(2), AT), new ResetNode(), null);
        Step add = new WrapperNode(new VariableNode(v("sum"), new AddOperation(v("sum"), v("i"), AT), AT));
        // A for loop with i = 0, condition i < 4 (TeaStringDecoder) and i++: sum = 0 + 1 + 3 = 4,
        // since 2 is skipped.
        new FallbackChain(new VariableNode(v("i"), c(0), AT), new TeaStringDecoder(v("i"), c(4), AT),
                new PostIncrement(v("i"), AT), block(skipTwo, add)).evaluate(env, null);
        assertEquals(4, env.get("sum"));

        Condition twice = new Condition(Collections.singletonList("n"),
                block(new FlaggedNode(new MultiplyNumberOperator(v("n"), c(2), AT)), new WrapperNode(c("not reached"))));
        assertEquals(8, twice.invoke(env, null, Collections.<Object>singletonList(4)));
    }

    @Test
    public void ifElseAndTryCatchBindTheError() {
        // 0 counts as false, so the else branch runs and gives "no"; with no else branch, the
        // statement's value is false.
        assertEquals("no", new ConditionalExpression(c(0), new WrapperNode(c("yes")), new WrapperNode(c("no"))).evaluate(env, null).getValue());
        assertEquals(false, new ConditionalExpression(c(0), new WrapperNode(c("yes")), null).evaluate(env, null).getValue());
        Step fails = new WrapperNode(new Divide(c(1), c(0), AT));
        // Integer division by zero throws ArithmeticException; FallbackNode binds it to e and the
        // catch block's value is that exception.
        Object caught = new FallbackNode(block(fails), block(new WrapperNode(v("e"))), v("e")).evaluate(env, null).getValue();
        assertTrue(caught instanceof ArithmeticException);
    }

    @Test
    public void collectionsAndElements() throws Exception {
        // The list keeps its elements in the given order, with mixed types.
        List<?> list = (List<?>) eval(new ListExpression(Arrays.asList(c(1), c("two")), AT));
        assertEquals(Arrays.<Object>asList(1, "two"), list);
        Map<String, Expression> entries = new HashMap<>();
        entries.put("k", c(7));
        // A map expression evaluates to a JSONObject holding each entry's evaluated value.
        org.json.JSONObject json = (org.json.JSONObject) eval(new MapExpression(entries, AT));
        assertEquals(7, json.get("k"));
        // The index comes first and the collection second: index 1 of [1, "two"] is "two".
        assertEquals("two", eval(new ElementAccess(c(1), c(list), AT)));
        // a field is read wherever the object's classes declare it, private or not
        assertEquals("on", eval(new FieldExpression(c(new SubclassOfABase()), "state", AT)));
    }

    /**
     * The field is private and declared only here; the subclass declares nothing, so reading
     * "state" from a SubclassOfABase means searching its superclasses and reading a private field.
     */
    private static class ABase {
        private final String state = "on";
    }

    private static final class SubclassOfABase extends ABase {
    }
}
