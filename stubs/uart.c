/*
 * Stand-in for serial hardware: the UART behind a socat pseudo-terminal.
 * Preloaded (LD_PRELOAD) into the program, it wraps ioctl and, only where
 * the real call fails, answers as a UART does:
 *   TIOCSERGETLSR: transmitter empty, as an idle UART says;
 *   TIOCMGET: the modem lines named by DCD, CTS, DSR, RI, RTS and DTR
 *     in the file that UART_LINES names;
 *   TIOCGICOUNT: for brk, overrun, frame and parity, how many times BI,
 *     OE, FE and PE have been added to that file; like a UART's counters
 *     they never go down, since RXTX counts up to any new value.
 * The file is read again on every call; no file means no line up and no
 * error. All else goes through untouched.
 */
#define _GNU_SOURCE
#include <dlfcn.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/ioctl.h>
#include <linux/serial.h>

static const char *errors[4] = { "BI", "OE", "FE", "PE" };

/* Reads the lines file once: returns the modem lines, counts the error words. */
static int readLines(int counts[4])
{
	const char *path = getenv("UART_LINES");
	FILE *file = path ? fopen(path, "r") : NULL;
	char name[16];
	int lines = 0, i;

	memset(counts, 0, 4 * sizeof *counts);
	if (!file)
		return 0;
	while (fscanf(file, "%15s", name) == 1)
	{
		for (i = 0; i < 4; i++)
			counts[i] += strcmp(name, errors[i]) == 0;
		lines |= strcmp(name, "DCD") == 0 ? TIOCM_CD
			: strcmp(name, "CTS") == 0 ? TIOCM_CTS
			: strcmp(name, "DSR") == 0 ? TIOCM_DSR
			: strcmp(name, "RI") == 0 ? TIOCM_RNG
			: strcmp(name, "RTS") == 0 ? TIOCM_RTS
			: strcmp(name, "DTR") == 0 ? TIOCM_DTR : 0;
	}
	fclose(file);
	return lines;
}

int ioctl(int fd, unsigned long request, ...)
{
	static int (*real)(int, unsigned long, void *);
	static int added[4], standing[4];
	struct serial_icounter_struct *icount;
	va_list args;
	void *arg;
	int counts[4], result, i;

	va_start(args, request);
	arg = va_arg(args, void *);
	va_end(args);
	if (!real)
		real = dlsym(RTLD_NEXT, "ioctl");
	result = real(fd, request, arg);
	if (result != -1)
		return result;
	switch (request)
	{
	case TIOCSERGETLSR:
		*(int *) arg = TIOCSER_TEMT;
		return 0;
	case TIOCMGET:
		*(int *) arg = readLines(counts);
		return 0;
	case TIOCGICOUNT:
		readLines(counts);
		for (i = 0; i < 4; i++)
		{
			added[i] += counts[i] > standing[i] ? counts[i] - standing[i] : 0;
			standing[i] = counts[i];
		}
		icount = arg;
		memset(icount, 0, sizeof *icount);
		icount->brk = added[0];
		icount->overrun = added[1];
		icount->frame = added[2];
		icount->parity = added[3];
		return 0;
	}
	return result;
}
