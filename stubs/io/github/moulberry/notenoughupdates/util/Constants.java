// Stand-in for NotEnoughUpdates' Constants (data from its repository); the client only names the type.
package io.github.moulberry.notenoughupdates.util;

public class Constants {
}
