/*
 * The "random" command picks a random subset of placeholder-filled lines and hands them to the
 * shared schedule command with the given delay, interval, run count and lines per run.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager.commands;

import java.util.Random;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.SimpleClientCommand;
import dratetec.yqlossclient.type.Arguments;
import dratetec.yqlossclient.util.MathUtil;
import dratetec.yqlossclient.util.RandomUtil;

public class RandomCommand extends SimpleClientCommand {
    private final Random random = new Random();

    public RandomCommand(Client client) {
        super(client, "random");
    }

    @Override
    public void execute(Arguments arguments) {
        // The amount is either a line count such as "3" or a percentage such as "50%"; a
        // non-numeric value makes parseInt or parseDouble throw.
        String amount = arguments.arg(1);
        boolean percentage = amount.endsWith("%");
        int intAmount = percentage ? 0 : Integer.parseInt(amount);
        double percentageAmount =
                percentage ? (Double.parseDouble(amount.substring(0, amount.length() - 1)) / 100d) : 0;
        int delay = Integer.parseInt(arguments.arg(2));
        int interval = Integer.parseInt(arguments.arg(3));
        int times = Integer.parseInt(arguments.arg(4));
        int linesPerRun = Integer.parseInt(arguments.arg(5));

        String[] lines = client.placeholderManager.format(arguments.str(6)).split("\n");

        // Worked example: "50%" over 5 lines gives ceil(2.5) = 3; "10" over 4 lines is limited to
        // 4, and a negative count ends at 0.
        int limit = MathUtil.limit(percentage ? (int) Math.ceil(percentageAmount * lines.length) : intAmount, 0,
                lines.length);

        client.clientCommandManager.scheduleCommand.schedule(delay, interval, times, linesPerRun,
                RandomUtil.sample(lines, limit));
    }
}
