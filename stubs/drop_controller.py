#!/usr/bin/env python3
"""Stand-in for the drop controller, the board that DropCatcher programs over a serial port.

It is not the device and drops nothing: it opens a pseudo-terminal, links it as the port name
given (default COM7) in the current directory, prints each command it receives and answers each
with one line naming it. Start the program with -Dgnu.io.rxtx.SerialPorts=COM7 from this folder.
Runs until stopped.
"""
import os
import pty
import signal
import sys
import tty


def main():
    link = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else "COM7")
    master, slave = pty.openpty()
    tty.setraw(slave)
    # The stand-in keeps its own end open, so the program may close and reopen the port.
    if os.path.lexists(link):
        os.remove(link)
    os.symlink(os.ttyname(slave), link)
    signal.signal(signal.SIGTERM, lambda *args: sys.exit(0))
    print("Stand-in of the drop controller on " + link, flush=True)
    try:
        while True:
            command = os.read(master, 1024).decode("latin-1")
            print(command, flush=True)
            os.write(master, ("OK " + command + "\n").encode("latin-1"))
    finally:
        os.remove(link)


if __name__ == "__main__":
    main()
